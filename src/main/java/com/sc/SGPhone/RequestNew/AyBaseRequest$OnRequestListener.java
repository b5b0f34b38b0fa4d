package com.sc.SGPhone.RequestNew;

public interface AyBaseRequest$OnRequestListener {
 public abstract void onRequesting(Integer... values);

 public abstract void onRespone(Object result,
   AyNetTask.ResponseInfo responseInfo);
}
