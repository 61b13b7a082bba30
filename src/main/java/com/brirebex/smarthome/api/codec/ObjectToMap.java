/*
 * Flattens an object's instance fields, inherited ones included, into a string-to-string map by
 * reflection. getAllFields collects declared fields from the class and then each superclass in
 * turn. toMap skips static, final, transient, native and FieldMarker-annotated fields, optionally
 * renames each key through the supplied function, and stores each value's toString. A null object
 * gives a null map, and a null field value maps to an empty string.
 */
package com.brirebex.smarthome.api.codec;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.FieldMarker;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class ObjectToMap {

    public static Map<String, String> toMap(Object object) {
        return toMap(object, null);
    }

    /**
     * 返回Field集合，包括父类的
     */
    private static List<Field> getAllFields(Class cls) {
        // Fields declared on the class itself come first, followed by each superclass's fields in
        // hierarchy order.
        List<Field> fields = new ArrayList<>();
        Collections.addAll(fields, cls.getDeclaredFields());
        // The raw superclass is used, so a parameterized superclass is walked as well.
        Type clsType = cls.getSuperclass();//得到父类的类型
        // getSuperclass returns null for Object and for interfaces, so this check also ends the
        // recursion at the top of the hierarchy.
        if (clsType instanceof Class) {
            List<Field> parentFields = getAllFields((Class) clsType);
            if (!CollectionUtils.isEmpty(parentFields)) {
                fields.addAll(parentFields);
            }
        }
        return fields;
    }

    public static Map<String, String> toMap(Object object, Func1<Field, String> f) {
        Map<String, String> map = null;

        if (null != object) {
            // Subclass fields precede superclass fields, so when both declare the same name, the
            // superclass value is put last and is the one kept.
            List<Field> fields = getAllFields(object.getClass());
            map = new HashMap<>();

            for (Field field : fields) {
                try {
                    field.setAccessible(true);//设置可以访问私有变量
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers)
                            || Modifier.isFinal(modifiers)
                            || Modifier.isTransient(modifiers)
                            || Modifier.isNative(modifiers)
                            || field.getAnnotation(FieldMarker.class) != null) {
                        continue;//跳过static final transient native 及带标记的变量
                    }
                    String fieldName = field.getName();
                    if (f != null) {
                        // The function receives the whole Field, and its result replaces the plain
                        // field name as the key.
                        fieldName = f.call(field);
                    }

                    Object fieldValue = field.get(object);
                    if(fieldValue == null){
                        // A null value still produces the key, with an empty string, so the entry
                        // is always present.
                        map.put(fieldName, "");
                    }else {

                        // For collections and arrays, each non-null element is put under the same
                        // key, so only the last one survives. For example, [a, null, b] maps to
                        // "b", and an empty or all-null collection adds no key.
                        if (fieldValue instanceof Iterable) {//集合
                            for(Object arrayObj : (Iterable) fieldValue){
                                if(arrayObj != null){
                                    map.put(fieldName, arrayObj.toString());
                                }
                            }
                        } else if (fieldValue.getClass().isArray()) { // 数组
                            int length = Array.getLength(fieldValue);
                            for (int i = 0; i < length; i++) {
                                Object arrayObj = Array.get(fieldValue, i);
                                if(arrayObj != null){
                                    map.put(fieldName, arrayObj.toString());
                                }
                            }

                        } else{//对象
                            map.put(fieldName, fieldValue.toString());
                        }
                    }
                    // Puts back the accessibility flag set at the top of the loop before the next
                    // field is read.
                    field.setAccessible(false);

                } catch (IllegalAccessException e) {
                    // A field that cannot be read is printed and left out, and the remaining
                    // fields are still processed.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
