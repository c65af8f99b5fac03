/*
 * Declares no members, so implementing it adds a type but no behaviour.
 */
package mysql.druid;

public interface BeanMonitor {
}
