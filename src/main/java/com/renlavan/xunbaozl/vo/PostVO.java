/*
 * A post as used across the lists: its text, author, address and tag fields, its images and
 * counts, and flags such as liked and interested. It also carries two transient fields that hold
 * on-screen state for the image strip. It implements LikeOp, so generic like handling can read and
 * flip the liked flag through getLiked and setLiked.
 */
package com.renlavan.xunbaozl.vo;

import com.renlavan.xunbaozl.bean.BaseBean;
import com.renlavan.xunbaozl.bean.LikeOp;
import com.renlavan.xunbaozl.model.PostTag;

import java.util.ArrayList;
import java.util.List;

public class PostVO extends BaseBean implements LikeOp {
    private String id;
    private String createdAt;
    private String updatedAt;
    private String title;
    private String description;
    private String userId;
    private String archive;
    private String address;
    /**
     * recommended is a primitive boolean, so a missing value reads as false, while liked,
     * commented and interested are boxed and can be null.
     */
    private boolean recommended;
    /**
     * imgs starts as an empty list, but setImgs can replace it with null, so code that iterates it
     * should not assume it is non-null.
     */
    private List<PostImageEx> imgs = new ArrayList<PostImageEx>();
    /**
     * tags starts empty and has no setter, so it can only change through the list that getTags
     * returns.
     */
    private List<PostTag> tags = new ArrayList<PostTag>();
    private String nick;
    private String avatar;
    private String avatarUrl;
    /**
     * replyCount is a primitive int and defaults to 0, while likedUsersCount is an Integer that
     * can be null and must be checked before unboxing.
     */
    private int replyCount;
    private Integer likedUsersCount;
    /**
     * getLiked returns this Boolean as it is, so code like if (post.getLiked()) throws when the
     * value is null.
     */
    private Boolean liked;
    private Boolean commented;
    /**
     * Both transient fields are left out of the serialized form and start at 0 on every new or
     * deserialized instance.
     */
    private transient int selectedIndex;//客户端：当前图片
    private transient int scrollOffset;//客户端：图片滚动位置
    /**
     * self and beInterested are Strings while interested is a Boolean, so each one needs its own
     * kind of check.
     */
    private String self;//用户查看自己的帖子
    private Boolean interested;//用户查看自己关注的帖子
    private String beInterested;//用户查看自己被关注的帖子
    /**
     * imgCount is set separately from imgs, and nothing here keeps it equal to imgs.size().
     */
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

    public void setRecommended(boolean recommended) {
         this.recommended = recommended;
     }
     /**
      * The getter uses the get prefix even though the field is a primitive boolean.
      */
     public boolean getRecommended() {
         return recommended;
     }

    public void setImgs(List<PostImageEx> imgs) {
         this.imgs = imgs;
     }
     public List<PostImageEx> getImgs() {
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

    public void setReplyCount(int replyCount) {
         this.replyCount = replyCount;
     }
     public int getReplyCount() {
         return replyCount;
     }

    public void setLikedUsersCount(Integer likedUsersCount) {
         this.likedUsersCount = likedUsersCount;
     }
     public Integer getLikedUsersCount() {
         return likedUsersCount;
     }
	public String getSelf() {
		return self;
	}
	public void setSelf(String self) {
		this.self = self;
	}
	public Boolean getInterested() {
		return interested;
	}
	public void setInterested(Boolean interested) {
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
	public List<PostTag> getTags() {
		return tags;
	}
	public Boolean getLiked() {
		return liked;
	}
	public void setLiked(Boolean liked) {
		this.liked = liked;
	}
	public boolean isCommented() {
		// A null commented flag reads as false, unlike getLiked, which passes null through.
		return commented != null && commented;
	}
	public void setCommented(Boolean commented) {
		this.commented = commented;
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	/**
	 * The index is stored as given, with no check against the size of imgs.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	public int getScrollOffset() {
		return scrollOffset;
	}
	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}
     
    

}
