/*
 * Child entity with an auto-increment id, a name and the parentId key; the mapper field carries
 * the childMapper bean name in its annotation and, marked exist = false, is no column.
 */
package example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import mysql.annotation.MapperBean;
import mysql.annotation.SetParentId;

public class Child {
    @TableId(type = IdType.AUTO)
    private Long id;
    private Integer parentId;
    private String name;
    @MapperBean("childMapper")
    @TableField(exist = false)
    private String mapper;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Bound to the parent_id column; after a cascade save the test expects every child's parentId
     * to equal its parent's generated id.
     */
    @SetParentId(FK = "parent_id")
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return id + ":" + name + "(parent " + parentId + ")";
    }
}
