/*
 * Mapper for Parent rows, adding nothing to DataBaseMapper<Parent>.
 */
package example.infrastructure.dao.mapper;

import example.Parent;
import mysql.enclosure.DataBaseMapper;

public interface ParentMapper extends DataBaseMapper<Parent> {
}
