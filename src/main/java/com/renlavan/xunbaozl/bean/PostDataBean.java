package com.renlavan.xunbaozl.bean;

import java.util.ArrayList;
import java.util.List;

public class PostDataBean extends BaseBean {
    private String id;
    private String createdAt;
    private String updatedAt;
    private String title;
    private String description;
    private String userId;
    private String archive;
    private String address;
    private String recommended;
    private List<ImgBean> imgs = new ArrayList<ImgBean>();
    private String nick;
    private String avatar;
    private String avatarUrl;
    private String replyCount;
    private String likedUsersCount;
    private String self;//用户查看自己的帖子
    private String interested;//用户查看自己关注的帖子
    private String beInterested;//用户查看自己被关注的帖子
    private int imgCount;
    private String channel;
    
    public int getImgCount() {
		return imgCount;
	}

	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}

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

    public void setUpdatedAt(String updatedAt) {
         this.updatedAt = updatedAt;
     }
     public String getUpdatedAt() {
         return updatedAt;
     }

    public void setTitle(String title) {
         this.title = title;
     }
     public String getTitle() {
         return title;
     }

    public void setDescription(String description) {
         this.description = description;
     }
     public String getDescription() {
         return description;
     }

    public void setUserId(String userId) {
         this.userId = userId;
     }
     public String getUserId() {
         return userId;
     }

    public void setArchive(String archive) {
         this.archive = archive;
     }
     public String getArchive() {
         return archive;
     }

    public void setAddress(String address) {
         this.address = address;
     }
     public String getAddress() {
         return address;
     }

    public void setRecommended(String recommended) {
         this.recommended = recommended;
     }
     public String getRecommended() {
         return recommended;
     }

    public void setImgs(List<ImgBean> imgs) {
         this.imgs = imgs;
     }
     public List<ImgBean> getImgs() {
         return imgs;
     }

    public void setNick(String nick) {
         this.nick = nick;
     }
     public String getNick() {
         return nick;
     }

    public void setAvatar(String avatar) {
         this.avatar = avatar;
     }
     public String getAvatar() {
         return avatar;
     }

    public void setAvatarUrl(String avatarUrl) {
         this.avatarUrl = avatarUrl;
     }
     public String getAvatarUrl() {
         return avatarUrl;
     }

    public void setReplyCount(String replyCount) {
         this.replyCount = replyCount;
     }
     public String getReplyCount() {
         return replyCount;
     }

    public void setLikedUsersCount(String likedUsersCount) {
         this.likedUsersCount = likedUsersCount;
     }
     public String getLikedUsersCount() {
         return likedUsersCount;
     }
	public String getSelf() {
		return self;
	}
	public void setSelf(String self) {
		this.self = self;
	}
	public String getInterested() {
		return interested;
	}
	public void setInterested(String interested) {
		this.interested = interested;
	}
	public String getBeInterested() {
		return beInterested;
	}
	public void setBeInterested(String beInterested) {
		this.beInterested = beInterested;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
     
    

}
