/*
 * Service contract that adds reflective cascade save and cascade delete to MyBatis-Plus IService.
 */
package mysql.enclosure;

import com.baomidou.mybatisplus.extension.service.IService;

public interface IDataService<T> extends IService<T> {
    public void saveCascade(Object obj);

    public void deleteCascadeById(Object object);
}
