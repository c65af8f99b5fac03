/*
 * Runs one demo round trip: builds a parent and its children from the arguments, saves them
 * together, prints both tables and a one-row page, then deletes the parent with its children and
 * prints the tables again before closing the context.
 */
package example;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Arrays;

import example.infrastructure.dao.mapper.ChildMapper;
import mysql.autoconfig.EnableDbPage;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例：参数为父实体名称，其后为子实体名称
 */
@SpringBootApplication
@EnableDbPage
public class ExampleApplication {
    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class);
        ParentService service = context.getBean(ParentService.class);
        ChildMapper childMapper = context.getBean(ChildMapper.class);
        // The first argument is the parent name and the rest become children, so at least one
        // argument is needed.
        Parent parent = parent(args[0], Arrays.copyOfRange(args, 1, args.length));
        service.saveCascade(parent);
        System.out.println("saved: parent " + service.list() + ", child " + childMapper.selectList(null));
        // Page 1 of size 1 holds one record, while getTotal reports every parent row.
        Page<Parent> page = service.page(new Page<>(1, 1));
        System.out.println("page 1 of size 1: " + page.getRecords() + ", total " + page.getTotal());
        service.deleteCascadeById(parent);
        System.out.println("deleted: parent " + service.list() + ", child " + childMapper.selectList(null));
        context.close();
    }

    /**
     * Package-private so the test can import it statically; each name becomes a Child with only
     * its name set, leaving id and parentId to the save.
     */
    static Parent parent(String name, String... children) {
        Parent parent = new Parent();
        parent.setName(name);
        for (String childName : children) {
            Child child = new Child();
            child.setName(childName);
            parent.getChildren().add(child);
        }
        return parent;
    }
}
