/*
 * Marks an entity field with the JSON key, given by CH, whose value ChatItemHelper.FillData2Entity
 * copies into it. Runtime retention lets reflection read the mark.
 */
package com.chat.utility.Reflect2FllData;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CHNameInJSON
{
	String CH() default ""; //JSON中对应的字段名
}
