package com.renlavan.xunbaozl.bean;

import java.util.List;

public class PostDiscoveryBean extends BaseBean {
    private List<PostDataBean> datas;
    private String error;
    private String errorCode;
    

    public void setData(List<PostDataBean> datas) {
         this.datas = datas;
     }
     public List<PostDataBean> getData() {
         return datas;
     }

    public void setError(String error) {
         this.error = error;
     }
     public String getError() {
         return error;
     }

    public void setErrorCode(String errorCode) {
         this.errorCode = errorCode;
     }
     public String getErrorCode() {
         return errorCode;
     }

}
