/*
 * Holds a post list with an error text and an error code; getData and setData read and write the
 * datas field, and all three fields start null.
 */
package com.renlavan.xunbaozl.bean;

import com.renlavan.xunbaozl.vo.PostVO;

import java.util.List;

public class PostDiscoveryBean extends BaseBean {
    private List<PostVO> datas;
    private String error;
    /**
     * Kept as a string here, unlike the int errorCode in ResponseMessageBean.
     */
    private String errorCode;
    

    public void setData(List<PostVO> datas) {
         this.datas = datas;
     }
     public List<PostVO> getData() {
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
