/*
 * Spring configuration imported by EnableDbPage that enables annotation-driven transactions, scans
 * mapper interfaces matching the package pattern, and registers the MyBatis-Plus pagination
 * interceptor.
 */
package mysql.autoconfig;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * @Description mybaits 分页插件
 */
@EnableTransactionManagement
@Configuration
@MapperScan("*.infrastructure.dao.mapper*")
public class MybatisPlusPageConfiguration {

    /**
     * Exposed as a bean so MyBatis-Plus can apply it to paged queries.
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
