/*
 * Mapper for Child rows, adding nothing to DataBaseMapper<Child>.
 */
package example.infrastructure.dao.mapper;

import example.Child;
import mysql.enclosure.DataBaseMapper;

public interface ChildMapper extends DataBaseMapper<Child> {
}
