/*
 * Declares int constants 0 through 3 in an annotation retained only in source.
 */
package com.youth.banner.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Style constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface a_2 {
    int a = 0;
    int b = 1;
    int c = 2;
    int d = 3;

}
