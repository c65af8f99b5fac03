/*
 * Marks a child entity's setter that receives the parent's key on cascade save; FK names the
 * column matched on cascade delete.
 */
package mysql.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SetParentId {
    /**
     * 需要填写外键
     */
    String FK();
}
