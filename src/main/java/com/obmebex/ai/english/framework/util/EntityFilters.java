/*
 * Static helpers that pick entities by name regex and check entity state; the name filters keep
 * input order and skip null entities and null names.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class EntityFilters {

    public static List<Entity> filterByName(List<Entity> entities, String filterName) {
        List<Entity> matched = new ArrayList<>();
        for (Entity entity : entities) {
            // String.matches needs the whole name to match, so "card" does not select "card_1",
            // while "card.*" does.
            if (entity != null && entity.getName() != null && entity.getName().matches(filterName)) {
                matched.add(entity);
            }
        }
        return matched;
    }

    /**
     * 给定一组实体，找到符合名字正则表达式的实体，但不符合排除的正则表达式的实体
     */
    public static List<Entity> filterByNameExcluding(List<Entity> entities, String include, String exclude) {
        List<Entity> matched = new ArrayList<>();
        for (Entity entity : entities) {
            // Kept only when include matches the whole name and exclude does not; for example,
            // include card.* with exclude card_x keeps card_1 but drops card_x.
            if (entity != null && entity.getName() != null && entity.getName().matches(include) && !entity.getName().matches(exclude)) {
                matched.add(entity);
            }
        }
        return matched;

    }

    /**
     * 判断多个实体是否状态均正确
     * @param entities 实体列表
     * @param <T>  实体类型
     * @return 是否实体均正确
     */
    public static <T extends Entity> boolean allCorrect(List<T> entities) {
        for (T entity : entities) {
            // Only state 1 passes; an empty list returns true.
            if (entity.getState() != 1) {
                return false;
            }
        }

        return true;
    }

    /** The entities whose names match the pattern (filterByName). */
    public static List<Entity> filter(List<Entity> entities, String pattern) {
        return filterByName(entities, pattern);
    }

    /** The entities whose names match the first pattern and not the second (filterByNameExcluding). */
    public static List<Entity> filterExcluding(List<Entity> entities, String include, String exclude) {
        return filterByNameExcluding(entities, include, exclude);
    }
}
