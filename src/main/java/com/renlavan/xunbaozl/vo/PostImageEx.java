/*
 * A serializable record of one post image, linking the image id to its post with the image fields
 * and pixel size, all with plain getters and setters.
 */
package com.renlavan.xunbaozl.vo;

import com.renlavan.xunbaozl.bean.BaseBean;

import java.io.Serializable;

public class PostImageEx extends BaseBean implements Serializable{
	/**
	 * A fixed serialVersionUID keeps saved instances readable after fields are added, as long as
	 * the changes stay compatible.
	 */
	private static final long serialVersionUID = 6208551279807192353L;
	private String id;
    private String createdAt;
    private String postId;
    /**
     * img and imgUrl are independent fields, and nothing here derives one from the other, so a
     * caller must pick the one the data actually fills.
     */
    private String img;
    /**
     * The order is kept as a String, so comparing two orders as text puts "10" before "2" unless
     * they are parsed as numbers first.
     */
    private String imgOrder;
    private String archive;
    private String belong;
    private String imgUrl;
    /**
     * width and height have no setters here and default to 0 when not filled, so guard against a
     * zero height before computing an aspect ratio.
     */
    private int width;
    private int height;
    
    public void setId(String id) {
         this.id = id;
     }
     public String getId() {
         return id;
     }

    public void setCreatedAt(String createdAt) {
         this.createdAt = createdAt;
     }
     public String getCreatedAt() {
         return createdAt;
     }

    public void setPostId(String postId) {
         this.postId = postId;
     }
     public String getPostId() {
         return postId;
     }

    public void setImg(String img) {
         this.img = img;
     }
     public String getImg() {
         return img;
     }

    public void setImgOrder(String imgOrder) {
         this.imgOrder = imgOrder;
     }
     public String getImgOrder() {
         return imgOrder;
     }

    public void setArchive(String archive) {
         this.archive = archive;
     }
     public String getArchive() {
         return archive;
     }

    public void setBelong(String belong) {
         this.belong = belong;
     }
     public String getBelong() {
         return belong;
     }
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
     
    

}
