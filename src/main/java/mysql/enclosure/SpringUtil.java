/*
 * Holds the Spring application context in a static field once Spring calls setApplicationContext,
 * so static code can then fetch a bean by name and type.
 */
package mysql.enclosure;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * @Description 持有Spring容器，按bean名称取得Mapper；由 META-INF/spring.factories 自动配置注册
 */
public class SpringUtil implements ApplicationContextAware {
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        SpringUtil.applicationContext = applicationContext;
    }

    /**
     * Throws if called before the context is set, since the static field is still null.
     */
    public static <T> T getBean(String name, Class<T> clazz) {
        return applicationContext.getBean(name, clazz);
    }
}
