package mysql.enclosure;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 * @Description DataService, Cascade 对象 Mapper
 */
@Mapper
@Repository
public interface DataBaseMapper<T> extends BaseMapper<T> {
}
