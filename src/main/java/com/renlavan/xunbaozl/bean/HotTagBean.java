package com.renlavan.xunbaozl.bean;

public class HotTagBean extends SimpleTagBean{
	private static final long serialVersionUID = 7556527835812531488L;
	/**
     * @Fields count 贴子数量
     */
    public int count;
    
    /**
     * @Fields shareCount 分享数 
     */
    public int shareCount;
    
    /**
     * @Fields favorited 收藏
     */
    public boolean favorited;
    
    /**
     * @Fields viewCount 浏览数
     */
    public int viewCount;
    
    /**
     * @Fields avatarUrl 路径
     */
    public String avatarUrl;
    
	/**
     * @Fields avatar 头像
     */
    public String avatar;
    
}
