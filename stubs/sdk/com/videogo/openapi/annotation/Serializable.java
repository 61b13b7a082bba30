package com.videogo.openapi.annotation;

public @interface Serializable {
}
