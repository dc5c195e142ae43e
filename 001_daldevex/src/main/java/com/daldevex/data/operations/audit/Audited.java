/*
 * Runtime-retained marker carrying a role name, "ALL" by default, readable through reflection.
 */
package com.daldevex.data.operations.audit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Audited {
   String roleName() default "ALL";
}
