/*
 * Provides a MyBatis-Plus service base whose cascade save and delete walk entity graphs by
 * reflection. Each entity names its mapper bean through a MapperBean field and its child lists
 * through Cascade methods returning List<Child>. A child class carries a SetParentId setter that
 * links it back to its parent. Saving picks insert or update from the key, writes the parent, then
 * pushes its key into each child and saves the children recursively. Deleting removes the parent
 * row, then finds children by FK column and deletes each recursively.
 */
package mysql.enclosure;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ReflectionKit;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mysql.annotation.Cascade;
import mysql.annotation.MapperBean;
import mysql.annotation.SetParentId;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * The type parameter only feeds the MyBatis-Plus base; both cascade methods take Object and
 * resolve table metadata and the mapper from the argument's runtime class.
 */
public abstract class AbstractIDataService<T> extends ServiceImpl<DataBaseMapper<T>, T> implements IDataService<T> {
    /**
     * 级联更新
     * 暂不支持实体类继承
     *
     * @param obj 需要更新的对象，主键赋值以及和外键关联的属性
     */
    @Override
    public void saveCascade(Object obj) {
        if (obj == null) {
            throw new RuntimeException("Object为空");
        }
        // Only methods declared on the entity's own class are scanned for Cascade, so inherited
        // child-list getters are ignored.
        Method[] methods = obj.getClass().getDeclaredMethods();
        // 1 means insert and 0 means update; it starts as insert and flips only when the key-type
        // check below finds a set key.
        int isAdd = 1;
        DataBaseMapper mapper = null;
        TableInfo tableInfo = TableInfoHelper.getTableInfo(obj.getClass());
        String keyProperty = tableInfo.getKeyProperty();
        Object id = ReflectionKit.getFieldValue(obj, keyProperty);
        // Long, Integer, Float and Double keys count as set when non-null and non-zero, a String
        // key when non-empty, and a BigDecimal key whenever it is non-null (zero included); any
        // other key type always inserts. For example, a Long id of 0 inserts and 5 updates.
        if (tableInfo.getKeyType() == Long.class) {
            if (id != null && (Long) id != 0) {
                isAdd = 0;
            }
        } else if (tableInfo.getKeyType() == String.class) {
            if (!StringUtils.isEmpty((String) id)) {
                isAdd = 0;
            }
        } else if (tableInfo.getKeyType() == Integer.class) {
            if (id != null && (Integer) id != 0) {
                isAdd = 0;
            }
        } else if (tableInfo.getKeyType() == Float.class) {
            if (id != null && (Float) id != 0) {
                isAdd = 0;
            }
        } else if (tableInfo.getKeyType() == Double.class) {
            if (id != null && (Double) id != 0) {
                isAdd = 0;
            }
        } else if (tableInfo.getKeyType() == BigDecimal.class) {
            if (id != null) {
                isAdd = 0;
            }
        }
        // Every declared field is scanned with no break, so if several carry MapperBean, the last
        // one found supplies the mapper bean name.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(MapperBean.class)) {
                String mapperBeanName = field.getAnnotation(MapperBean.class).value();
                mapper = SpringUtil.getBean(mapperBeanName, DataBaseMapper.class);
            }
        }
        if (mapper == null) {throw new RuntimeException("未指定MapperBean属性");}
        int isAccessSuccess = 0;
        if (isAdd == 1) {
            isAccessSuccess = mapper.insert(obj);
            // Re-read after insert because MyBatis-Plus can write a generated key back into obj,
            // and that value becomes the parent id handed to children.
            id = ReflectionKit.getFieldValue(obj, keyProperty);
        } else {
            isAccessSuccess = mapper.updateById(obj);
        }
        //如果sql状态返回不成功则直接抛出异常，不再继续递归
        if (isAccessSuccess == 0) {
            throw new RuntimeException("更新失败");
        }
        // Children are handled only after the parent row is written, because they need its key.
        for (Method method : methods
        ) {
            try {
                if (null != method.getAnnotation(Cascade.class)) {
                    Type genericReturnType = method.getGenericReturnType();
                    // The Cascade method is invoked with no arguments, so it must take none and
                    // return a List; a null list is treated as empty.
                    List<Object> list = (List<Object>) method.invoke(obj);
                    // The declared return type must be parameterized with a concrete class, such
                    // as List<Child>; a raw List or a wildcard fails these casts.
                    ParameterizedType parameterizedType = (ParameterizedType) genericReturnType;
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    Type type = actualTypeArguments[0];
                    int length = list == null ? 0 : list.size();
                    Class<?> actualTypeArgument = (Class) type;
                    Method[] subMethods = null;
                    // One child instance is reused for every element. Each copy overwrites its
                    // properties before it is saved, and the saved values are copied back.
                    Object subObj = Class.forName(actualTypeArgument.getName()).getDeclaredConstructor().newInstance();
                    for (int i = 0; i < length; i++) {
                        Object tempObj = list.get(i);
                        BeanUtils.copyProperties(tempObj, subObj);
                        // getMethods returns public methods, inherited ones included, so here the
                        // SetParentId setter must be public, unlike the declared-methods search
                        // used on delete.
                        subMethods = subObj.getClass().getMethods();
                        for (Method subMethod : subMethods
                        ) {
                            if (null != subMethod.getAnnotation(SetParentId.class)) {
                                // Each SetParentId method is called with the parent id as its
                                // single argument, so its parameter must accept the parent key's
                                // type.
                                subMethod.invoke(subObj, id);
                            }
                        }
                        // The recursive call saves the child and, through its own Cascade methods,
                        // its descendants, depth-first, before the next element.
                        saveCascade(subObj);
                        // Copying back gives the caller's list element the child's generated key
                        // and any other values written during the save.
                        BeanUtils.copyProperties(subObj, tempObj);
                    }
                }
            } catch (IllegalAccessException e) {
                // A reflection failure becomes an unchecked exception and aborts the whole save;
                // rows already written in this call are not undone here.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Requires a non-null key. The parent row is deleted before its children are looked up, and
     * children are found by query, not through the Cascade methods' in-memory lists.
     */
    @Override
    public void deleteCascadeById(Object object) {
        if (object == null) {
            throw new RuntimeException("Object为空");
        }
        String keyProperty = TableInfoHelper.getTableInfo(object.getClass()).getKeyProperty();
        Object id = ReflectionKit.getFieldValue(object, keyProperty);
        if (id == null) {
            throw new RuntimeException("未指定主键");
        }
        DataBaseMapper mapper = null;
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(MapperBean.class)) {
                String mapperBeanName = field.getAnnotation(MapperBean.class).value();
                mapper = SpringUtil.getBean(mapperBeanName, DataBaseMapper.class);
            }
        }
        Method[] methods = object.getClass().getDeclaredMethods();
        List<Method> casMethodList = new ArrayList<>();
        //筛选出带有级联注解的方法，将其放入集合中
        for (Method method : methods
        ) {
            // Only the generic return types of these methods are used; the methods themselves are
            // never invoked on delete.
            if (method.isAnnotationPresent(Cascade.class)) {
                casMethodList.add(method);
            }
        }
        mapper.deleteById((Serializable) id);
        for (Method casMethod : casMethodList
        ) {
            // Each Cascade method stands for one child table, which is queried by this parent's id
            // and deleted recursively.
            findObjectsByCasMethod(casMethod, id);
        }
    }

    //内部方法*************************************************************************************************************

    /**
     * 得到一个实例的id
     */
    private Object getId(Object obj) {
        if (obj == null) {
            throw new RuntimeException("Object为空");
        }
        TableInfo tableInfo = TableInfoHelper.getTableInfo(obj.getClass());
        String keyProperty = tableInfo.getKeyProperty();
        return ReflectionKit.getFieldValue(obj, keyProperty);
    }

    /**
     * 由实例的字节码得到对应的mapper
     *
     * @param clazz 实例的字节码
     * @return DataBaseMapper 对应的mapper
     */
    private DataBaseMapper getMapperByClazz(Class clazz) {
        DataBaseMapper mapper = null;
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(MapperBean.class)) {
                String mapperBeanName = field.getAnnotation(MapperBean.class).value();
                mapper = SpringUtil.getBean(mapperBeanName, DataBaseMapper.class);
            }
        }
        if (mapper == null) {throw new RuntimeException("未指定MapperBean属性");}
        return mapper;
    }

    /**
     * 由实例得到对应的mapper
     *
     * @param obj 实例
     * @return DataBaseMapper 对应的mapper
     */
    private DataBaseMapper getMapper(Object obj) {
        DataBaseMapper mapper = null;
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(MapperBean.class)) {
                String mapperBeanName = field.getAnnotation(MapperBean.class).value();
                mapper = SpringUtil.getBean(mapperBeanName, DataBaseMapper.class);
            }
        }
        if (mapper == null) {throw new RuntimeException("未指定MapperBean属性");}
        return mapper;
    }

    /**
     * 通过传入的主表id，和 实例 (包括反射规则)，级联删除
     *
     * @param parentCasMethod 实例所有方法中被 Cascade 注释的方法
     * @param parentId        主表id
     */
    private void findObjectsByCasMethod(Method parentCasMethod, Object parentId) {
        DataBaseMapper mapper = null;
        String fk = "";
        Type genericReturnType = parentCasMethod.getGenericReturnType();
        ParameterizedType parameterizedType = (ParameterizedType) genericReturnType;
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        // The child class comes from the first type argument of the Cascade method's return type,
        // for example Item from List<Item>.
        Type type = actualTypeArguments[0];
        Class<?> actualTypeArgument = (Class) type;
        try {
            // The instance only serves to reach the child class for reflection, so the child type
            // needs an accessible no-argument constructor.
            Object subObj = Class.forName(actualTypeArgument.getName()).getDeclaredConstructor().newInstance();
            // Unlike in saveCascade, the SetParentId search here covers only methods declared on
            // the child class itself.
            Method[] ms = subObj.getClass().getDeclaredMethods();
            Field[] fields = subObj.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(MapperBean.class)) {
                    String mapperBeanName = field.getAnnotation(MapperBean.class).value();
                    mapper = SpringUtil.getBean(mapperBeanName, DataBaseMapper.class);
                }
            }
            for (Method method : ms) {
                if (method.isAnnotationPresent(SetParentId.class)) {
                    // Only the first SetParentId method found is used, and its FK value serves as
                    // a column name.
                    fk = method.getAnnotation(SetParentId.class).FK();
                    break;
                }
            }
            // QueryWrapper.eq takes a column name, so FK must name the database column; with FK
            // order_id and parent id 7, this selects rows where order_id equals 7.
            List<Object> neighborList = mapper.selectList((Wrapper) new QueryWrapper().eq(fk, parentId));
            if (CollectionUtils.isNotEmpty(neighborList)) {
                for (Object needDeleteObject : neighborList
                ) {
                    // Each child goes back through deleteCascadeById, which deletes it and then
                    // its own children, giving a depth-first delete of the whole subtree.
                    deleteCascadeById(needDeleteObject);
                }
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

}
