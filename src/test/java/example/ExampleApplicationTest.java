/*
 * Spring Boot tests of the cascade service on Parent and Child. Each test runs in a transaction
 * that is rolled back afterwards, so rows inserted by one test do not reach the next. Children are
 * read back through ChildMapper directly to check what the cascade wrote.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static example.ExampleApplication.parent;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import example.infrastructure.dao.mapper.ChildMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class ExampleApplicationTest {
    @Autowired
    private ParentService service;
    @Autowired
    private ChildMapper childMapper;

    @Test
    void saveCascadeInsertsParentAndChildrenThenUpdates() {
        Parent parent = parent("p", "c1", "c2");
        service.saveCascade(parent);
        assertThat(parent.getId()).isNotNull();
        List<Child> children = childMapper.selectList(null);
        assertThat(children).extracting(Child::getName).containsExactlyInAnyOrder("c1", "c2");
        // Every child holds the parent's new id, so the parent is inserted and its key handed to
        // the children.
        assertThat(children).extracting(Child::getParentId).containsOnly(parent.getId());

        // The id is now set, so this second save updates; the child count stays at two, so the
        // children are not inserted again.
        parent.setName("renamed");
        service.saveCascade(parent);
        assertThat(service.list()).extracting(Parent::getName).containsExactly("renamed");
        assertThat(childMapper.selectList(null)).hasSize(2);

        Parent lone = parent("lone");
        // A null children list must still save the parent on its own.
        lone.setChildren(null);
        service.saveCascade(lone);
        assertThat(service.list()).extracting(Parent::getName).containsExactly("renamed", "lone");
    }

    @Test
    void cascadeRefusesWhatItCannotSaveOrDelete() {
        assertThatThrownBy(() -> service.saveCascade(null)).hasMessage("Object为空");
        Parent missing = parent("missing");
        // No row has this id, so the update path reports failure instead of inserting.
        missing.setId(Integer.MAX_VALUE);
        assertThatThrownBy(() -> service.saveCascade(missing)).hasMessage("更新失败");
        // Deleting needs the primary key, and a parent that was never saved has none.
        assertThatThrownBy(() -> service.deleteCascadeById(parent("no key"))).hasMessage("未指定主键");
    }

    @Test
    void deleteCascadeByIdRemovesParentAndChildren() {
        Parent kept = parent("kept", "k1");
        service.saveCascade(kept);
        Parent parent = parent("p", "c1", "c2");
        service.saveCascade(parent);
        // Deleting one parent and its children leaves the other parent and its child in place.
        service.deleteCascadeById(parent);
        assertThat(service.list()).extracting(Parent::getName).containsExactly("kept");
        assertThat(childMapper.selectList(null)).extracting(Child::getName).containsExactly("k1");
    }

    @Test
    void enableDbPageLimitsPageAndCountsTotal() {
        service.saveCascade(parent("a"));
        service.saveCascade(parent("b"));
        Page<Parent> page = service.page(new Page<>(1, 1));
        assertThat(page.getRecords()).hasSize(1);
        // The total counts both parents although the page holds one record.
        assertThat(page.getTotal()).isEqualTo(2);
    }
}
