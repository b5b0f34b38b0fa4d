package com.sc.SGPhone.RequestNew;

import java.lang.reflect.InvocationTargetException;

public interface AyBaseRequest$Parser {
 public abstract Object parse(String receivedData)
   throws IllegalAccessException, InstantiationException,
   NoSuchMethodException, InvocationTargetException;
}
