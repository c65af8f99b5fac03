/*
 * Marks an entity method that returns a List of child entities; cascade save and cascade delete
 * walk these methods, paired with SetParentId on the children.
 */
package mysql.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description
 * 该注解在方法上，用于关联子表，被该注解标注的方法返回一个List，值为子表实体
    需要配合 SetParentId 注解使用
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Cascade {
    String value();
}
