/*
 * Stand-in for xUtils3 (not served): declares, on a RequestParams subclass, where the request goes
 * and which builder makes its uri, parameters and signature.
 */
package org.xutils.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
    String host() default "";

    String path();

    /**
     * The builder class; it needs a public no-argument constructor.
     */
    Class<?> builder();

    /**
     * Names of the parameters that go into the signature.
     */
    String[] signs() default {};

    /**
     * Names of the parameters that make up the cache key.
     */
    String[] cacheKeys() default {};
}
