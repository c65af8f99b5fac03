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
        Parent parent = new Parent();
        parent.setName(args[0]);
        for (String name : Arrays.copyOfRange(args, 1, args.length)) {
            Child child = new Child();
            child.setName(name);
            parent.getChildren().add(child);
        }
        service.saveCascade(parent);
        System.out.println("saved: parent " + service.list() + ", child " + childMapper.selectList(null));
        Page<Parent> page = service.page(new Page<>(1, 1));
        System.out.println("page 1 of size 1: " + page.getRecords() + ", total " + page.getTotal());
        service.deleteCascadeById(parent);
        System.out.println("deleted: parent " + service.list() + ", child " + childMapper.selectList(null));
        context.close();
    }
}
