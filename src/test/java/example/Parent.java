/*
 * Parent entity with an auto-increment Integer id and a name; the mapper field and the children
 * list are marked exist = false and so are no table columns, and the children getter carries
 * @Cascade("child"), which the cascade save and delete tests follow.
 */
package example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.ArrayList;
import java.util.List;

import mysql.annotation.Cascade;
import mysql.annotation.MapperBean;

public class Parent {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String name;
    @MapperBean("parentMapper")
    @TableField(exist = false)
    private String mapper;
    /**
     * Starts empty so callers can add children at once; it may also be set to null, which the test
     * saves as a parent alone.
     */
    @TableField(exist = false)
    private List<Child> children = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Cascade("child")
    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        return id + ":" + name;
    }
}
