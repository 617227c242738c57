/*
 * Shows one post's detail screen: title, author, address, description, image browser, tags, follow
 * and like toggles, the avatars of users who liked it, and its first comments, with a reply box at
 * the bottom. Setup runs through the inherited init hooks in order: the layout, then the
 * controller and the message codes it listens for, then the view lookups, then the post id and
 * image position from the intent extras, and last afterInit, which records a view statistic and
 * calls refresh. Results arrive later in OnSynCalled, keyed by message code, and each case fills
 * its own part of the screen. The post object, the comment count and the view fields are shared
 * between those cases and the click handlers, so the post case has to have run before the focus
 * and like-toggle cases compare ids against postVo.
 */
package com.renlavan.xunbaozl.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.Statistics.ViewDetailStaisticsParam;
import com.renlavan.xunbaozl.activity.DetailActivity;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.PostTag;
import com.renlavan.xunbaozl.model.User;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.ResponseEditText;
import com.renlavan.xunbaozl.ui.TWImageBrowerView;
import com.renlavan.xunbaozl.ui.TextClickSpan;
import com.renlavan.xunbaozl.ui.WordWrapView;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ShareUtil;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.TimeUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.vo.PostImageEx;
import com.renlavan.xunbaozl.vo.PostLikeMVO;
import com.renlavan.xunbaozl.vo.PostReplyContentVo;
import com.renlavan.xunbaozl.vo.PostReplyMVO;
import com.renlavan.xunbaozl.vo.PostReplyVO;
import com.renlavan.xunbaozl.vo.PostVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends DetailActivity implements ResponseEditText.OnSendClickListener {
    private static final String TAG = "PostDetailActivity";
    /**
     * Same object as the inherited controller field, kept with its concrete type so setBabyId and
     * requestAddReply can be called without a cast.
     */
    private PostDetailController mController;

    @Override
    public void initLayout() {
        // The progress dialog is shown before the content view is set, so it is already up before
        // any data has arrived.
        progressDialog.show();
        setContentView(R.layout.activity_babydetail);
    }

    @Override
    public void initController() {
        mController = new PostDetailController(this);
        controller = mController;
        // Lists the six message codes, each of which has its own case in OnSynCalled.
        initSyncCode(new int[] { CommonMessageCode.UI_DETAIL_POST, CommonMessageCode.UI_DETAIL_POST_LIKE, CommonMessageCode.UI_DETAIL_POST_REPLY, CommonMessageCode.UI_DETAIL_FOCUS, CommonMessageCode.UI_DETAIL_LIKE_TOGGLE, CommonMessageCode.UI_DETAIL_REPLY_ADD });
    }

    public TWImageBrowerView imageBrowerView;
    public TextView tv_title = null;
    public ImageView iv_back = null;
    public ImageView iv_head_image = null;
    public LinearLayout ll_focus = null;
    public TextView tv_nick = null;
    public TextView tv_address = null;
    public TextView tv_desc = null;
    public WordWrapView wwv_multi_tips;
    public ImageView iv_other = null;
    public LinearLayout ll_head_image = null;
    public TextView tv_like_num;
    public TextView tv_comment = null;
    public LinearLayout ll_comments = null;
    /**
     * Post id read from the intent extra "babyId"; it is handed to the controller and forwarded to
     * the comment list screen.
     */
    public String babyId = "";
    private ResponseEditText et_response;
    private ScrollView sv_detail;
    private PostVO postVo = null;
    /**
     * Selected image index and scroll offset from the intent, copied onto the post before the post
     * reaches the image browser.
     */
    public int index;
    public int scrollX;
    public Button bt_tip = null;
    public ImageView iv_toggle = null;
    public Button bt_like = null;
    public List<UserInfo> babyLikeList = null;

    @Override
    public void initContent() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_head_image = (ImageView) findViewById(R.id.iv_head_image);
        ll_focus = (LinearLayout) findViewById(R.id.ll_focus);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        wwv_multi_tips = (WordWrapView) findViewById(R.id.wwv_multi_tips);
        iv_other = (ImageView) findViewById(R.id.iv_other);
        ll_head_image = (LinearLayout) findViewById(R.id.ll_head_image);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        ll_comments = (LinearLayout) findViewById(R.id.ll_comment);
        bt_like = (Button) findViewById(R.id.bt_like);
        bt_tip = (Button) findViewById(R.id.bt_tip);
        iv_toggle = (ImageView) findViewById(R.id.iv_toggle);
        imageBrowerView = (TWImageBrowerView) findViewById(R.id.imageBrowerView);
        imageBrowerView.setActionType(TWImageBrowerView.ClickAction.Preview);
        et_response = (ResponseEditText) findViewById(R.id.et_response);
        et_response.setOnSendListener(this);
        sv_detail = (ScrollView) findViewById(R.id.sv_detail);
        sv_detail.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hide the reply box while the page is being scrolled
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    et_response.hidden();
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // after the reply box is hidden.
                return false;
            }
        });
        setReturnView(iv_back);
    }

    @Override
    public void initData() {
        // Expects the extras bundle to be present; getInt returns 0 when "index" or "scrollX" is
        // missing, so both default to 0.
        Bundle bundle = getIntent().getExtras();
        babyId = bundle.getString("babyId");
        mController.setBabyId(babyId);
        index = bundle.getInt("index");
        scrollX = bundle.getInt("scrollX");
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Records a detail-view statistic for this post id before refreshing; onNewIntent runs
        // this again for each new post.
        new ViewDetailStaisticsParam(this, 0, babyId)
                .statEventWithParam();
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        babyId = bundle.getString("babyId");
        mController.setBabyId(babyId);
        index = bundle.getInt("index");
        scrollX = bundle.getInt("scrollX");
        // Reuses this activity for another post: the same extras are read again and afterInit
        // reruns, so the statistic and the refresh use the new id.
        afterInit();
    }

    @Override
    public void OnSynCalled(int ulID, SyncParam param) {
        super.OnSynCalled(ulID, param);
        switch (ulID) {
        case CommonMessageCode.UI_DETAIL_POST: {
            if (checkRequestor(param)) {
                // index and scrollX are set before initShareView, so setModel hands the image
                // browser the position the caller asked for.
                postVo = (PostVO) param.data;
                postVo.setSelectedIndex(index);
                postVo.setScrollOffset(scrollX);
                initShareView(postVo);
            }
            break;
        }
        case CommonMessageCode.UI_DETAIL_POST_REPLY: {
            if (checkRequestor(param)) {
                initCommentView((PostReplyMVO) param.data);
            }
            break;
        }
        case CommonMessageCode.UI_DETAIL_POST_LIKE: {
            if (checkRequestor(param)) {
                initLikeView((PostLikeMVO) param.data);
            }
            break;
        }
        case CommonMessageCode.UI_DETAIL_FOCUS: {
            // Focus results carry the view that was toggled; only a view whose focus_id tag equals
            // this post's author id updates iv_toggle, and a null flag leaves it unchanged.
            if (param != null && param.fromView != null) {
                String focusId = param.fromView.getTag(R.string.focus_id)
                        .toString();
                if (focusId.equals(postVo.getUserId())) {
                    if (param.flag != null) {
                        Integer flag = (Integer) param.flag;
                        ViewUtils.initFocusToggle(iv_toggle,
                                PostDetailActivity.this, flag);
                    }
                }
            }
            break;
        }
        case CommonMessageCode.UI_DETAIL_LIKE_TOGGLE:
            if (checkRequestor(param)) {
                if (param != null && param.fromView != null) {
                    String postItemId = param.fromView
                            .getTag(R.string.post_item_id).toString();
                    // The change applies only when the toggled view carries this post's id; flag2
                    // is shown as the button's count text and data holds the refreshed liker list.
                    if (postItemId.equals(postVo.getId())) {
                        ViewUtils.changeLikeImage(bt_like);
                        bt_like.setText(param.flag2.toString());
                        initLikeView((PostLikeMVO) param.data);
                    }
                }
            }
            break;
        case CommonMessageCode.UI_DETAIL_REPLY_ADD:
            if (!checkRequestor(param)) {
                break;
            }
            PostReplyVO replyVo =(PostReplyVO) param.data;
            // A zero count means the empty-state text is showing and the button has no click
            // handler yet, so the first added reply switches it to the same "load more" action
            // that initCommentView sets when comments exist.
            if(commentCount == 0){
            	bt_tip.setText("加载更多评论");
            	bt_tip.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("babyId", babyId);
						intent.setClass(PostDetailActivity.this,PostCommentActivity.class);
						startActivity(intent);
					}
				});
            }
            
            addCommentNum();
            // Index 0 puts the new reply at the top, above the comments loaded earlier.
            insertReply(0, replyVo);
            Log.v(TAG, param.data.toString());
            break;
        }
    }
       
    /**
     * commentCount starts from the server total in initCommentView and goes up only here; with a
     * total of 2 and one reply added, the heading reads 评论(3).
     */
    private void addCommentNum() {
        commentCount++;
        tv_comment.setText("评论("+commentCount+")");
    }

    @Override
    public BaseController getController() {
        return controller;
    }

    /**
     * Fills every post-level view from postVo and wires the share, tag, follow and like actions;
     * it also stores postVo in the field that later OnSynCalled cases compare against.
     */
    public void initShareView(final PostVO postVo) {
        this.postVo = postVo;
        tv_title.setText(postVo.getTitle());

        ImageUtils.loadHeadImage(iv_head_image, postVo.getAvatarUrl(), this,
        		postVo.getUserId());

        tv_nick.setText(postVo.getNick());
        // An empty or missing address shows a fixed placeholder instead; an empty description
        // hides the view rather than leaving a blank line.
        tv_address.setText(StringUtils.isEmpty(postVo.getAddress()) ? "未知地点" : postVo.getAddress());
        if (!StringUtils.isEmpty(postVo.getDescription())) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(postVo.getDescription());
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        Log.d("postVo", postVo.getScrollOffset() + "," + postVo.getSelectedIndex());

        imageBrowerView.setModel(postVo);
        iv_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // only the post's owner may delete it from the share panel
                boolean isAdmin = false;
                String ownerId = postVo.getUserId();
                UserService userService = (UserService) serviceLocator
                        .getInstance(UserService.class);
                if (userService != null) {
                    String currentUserId = userService.getCurrentUserId();
                    if (!StringUtils.isEmpty(currentUserId) && ownerId.equals(currentUserId)) {
                        isAdmin = true;
                    }
                }
                // Sharing needs the post to have at least one image; the file comes from the
                // Universal Image Loader disk cache, and findInCache returns null when that image
                // has not been cached.
                String url = ((PostImageEx) postVo.getImgs().get(0)).getImgUrl();
                File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
                ShareUtil.shareImageTo(file, PostDetailActivity.this,
                        postVo.getTitle(), postVo.getDescription(), isAdmin,
                        postVo.getId(), postVo);
            }
        });

        // Cleared first so that a second call for the same or a new post does not add the tags
        // twice.
        wwv_multi_tips.removeAllViews();
        if (postVo.getTags() != null) {
            for (PostTag tag : postVo.getTags()) {
                TextView tv_tag = new TextView(this);
                tv_tag.setTextColor(getResources().getColor(R.color.green));
                tv_tag.setText("#" + tag.getName());
                TextPaint tp = tv_tag.getPaint();
                tp.setFakeBoldText(true);

                // Each tag view gets its own click handler holding that tag's id, which is passed
                // to TagDetailActivity as "tagId".
                final String tagId = tag.getTagId();
                tv_tag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(PostDetailActivity.this,
                                TagDetailActivity.class);
                        intent.putExtra("tagId", tagId);
                        startActivity(intent);
                    }
                });

                wwv_multi_tips.addView(tv_tag);
            }
        }

        // The plain tag holds the follow state, 1 or 0; the keyed focus_id tag holds the author id
        // that the UI_DETAIL_FOCUS case matches on.
        if (postVo.getInterested()) {
            iv_toggle.setTag(1);
        } else {
            iv_toggle.setTag(0);
        }
        iv_toggle.setTag(R.string.focus_id, postVo.getUserId());

        // loginUser stays null when there is no UserService or no current user, and then the
        // follow toggle is set up as for someone else's post.
        UserInfo loginUser = null;
        UserService userService = serviceLocator
                .getInstance(UserService.class);
        if (userService != null) {
            loginUser = userService.getCurrentUser();
        }
        if (loginUser != null && postVo.getUserId().equals(loginUser.getId())) {
            // no follow toggle on the user's own post
            iv_toggle.setVisibility(View.GONE);
        } else {
            ViewUtils.focusToggle(iv_toggle, this, postVo.getUserId());
        }

        // The like button shows the count as text, keeps the liked state as its plain tag (1 or
        // 0), and holds the post id and the post itself under keyed tags before likeToggle is
        // attached.
        bt_like.setText("" + postVo.getLikedUsersCount());
        if (postVo.getLiked()) {
            bt_like.setTag(1);
        } else {
            bt_like.setTag(0);
        }
        bt_like.setTag(R.string.post_item_id, postVo.getId());
        bt_like.setTag(R.id.bt_like, postVo);
        ViewUtils.likeToggle(bt_like, this, postVo.getId(), true);
    }

    /**
     * Rebuilds the liker row from scratch: one avatar per user in the list, each 50 by 50 pixels
     * with a 10 pixel left margin; an empty list leaves the row empty.
     */
    public void initLikeView(PostLikeMVO babyLikeList) {
        ll_head_image.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < babyLikeList.getList().size(); i++) {

            imageView = new ImageView(this);
            ImageUtils.loadHeadImage(imageView, babyLikeList.getList().get(i)
                    .getAvatarUrl(), this, babyLikeList.getList().get(i)
                    .getId());
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(50, 50);
            layout.setMargins(10, 0, 0, 0);
            ll_head_image.addView(imageView, layout);
        }
    }

    /**
     * Comment count shown in the heading; set from the server total, then raised by one for each
     * reply added on this screen.
     */
    private int commentCount;
    public void initCommentView(PostReplyMVO babyCommentList) {

        ll_comments.removeAllViews();
        commentCount = babyCommentList.getTotal();
        tv_comment.setText("评论("+commentCount+")");
        int total = babyCommentList.getTotal();
        // With at least one comment the button opens the full comment list for this post; with
        // none it only shows the empty-state text and gets no click handler here.
        if(total > 0){
        	bt_tip.setText("加载更多评论");
        	bt_tip.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("babyId", babyId);
					intent.setClass(PostDetailActivity.this,PostCommentActivity.class);
					startActivity(intent);
				}
			});
        }else{
        	bt_tip.setText("还没有评论哦，快来抢占沙发吧");
        }
        
        // only the first five comments are shown here
        for (int i = 0; i < babyCommentList.getList().size() && i < Constant.COMMONET_MAX_COUNT; i++) {
            // Appended in list order, so the first comment returned ends up at the top.
            insertReply(babyCommentList.getList().get(i));
        }
    }

    /**
     * Appends at the end; -1 is the value the two-argument form treats as "no position".
     */
    private void insertReply(PostReplyVO babyComment) {
        insertReply(-1, babyComment);
    }

    /**
     * Inflates one comment row and adds it to ll_comments at the given position, or at the end for
     * -1, then fills nick, avatar, date and text; clicking the row hands this comment to the reply
     * box.
     */
    private void insertReply(int index, PostReplyVO babyComment) {
        LinearLayout ll_comment = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_comment, null);
        if(index == -1){
            ll_comments.addView(ll_comment);
        }else{
            ll_comments.addView(ll_comment,index);

        }
        
        TextView tv_nick = (TextView) ll_comment.findViewById(R.id.tv_nick);
        TextView tv_comment = (TextView) ll_comment.findViewById(R.id.tv_comment);
        TextView tv_date = (TextView) ll_comment.findViewById(R.id.tv_date);
        ImageView iv_head_image = (ImageView) ll_comment.findViewById(R.id.iv_head_image);
        
        tv_nick.setText(babyComment.getSourceUserName());
        ImageUtils.loadHeadImage(iv_head_image, babyComment.getSourceUserAvatar(), this,
                babyComment.getSourceUserId());

        List<User> targetUserList = babyComment.getTargetUsers();
        StringBuilder targetStr = new StringBuilder();
        if (targetUserList != null) {
            for (User targetUser : targetUserList) {
                targetStr.append("@").append(targetUser.getNick()).append(" ");
            }
        }
        // createdAt is a numeric string, parsed to a long before TimeUtils.getTime formats it.
        tv_date.setText(TimeUtils.getTime(Long.parseLong(babyComment.getCreatedAt())));

        // Structured content is preferred over plain content; when both are null the row keeps
        // whatever text the layout gives it.
        if (babyComment.getObjectContent() != null) {
            setText(tv_comment, babyComment.getObjectContent());
        } else {
            if (babyComment.getContent() != null) {
                tv_comment.setText(babyComment.getContent());
            }
        }
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_response.onClick(babyComment);
            }
        });

    }

    /**
     * Works in two passes: the first builds the plain text from the parts and records where each
     * part begins, the second adds a clickable span over the name in each reply, mention and tag
     * part. Parts of other types, and type 2 to 4 parts with a null name, add no text, and no span
     * is set for them.
     */
    private void setText(TextView tv_comment, List<PostReplyContentVo> contentList) {
        StringBuilder sb = new StringBuilder();
        List<Integer> starts = new ArrayList<Integer>(); // where each part begins in the text
        for (PostReplyContentVo content : contentList) {
            starts.add(sb.length());
            switch (content.getType()) {
            // Type 1 is plain text taken from value; types 2 to 4 show name with a fixed prefix
            // and, for 2 to 4, a trailing colon or space.
            case 1:
                if (content.getValue() != null) {
                    sb.append(content.getValue());
                }
                break;
            case 2:
                if (content.getName() != null) {
                    sb.append("回复").append(content.getName()).append(":");
                }
                break;
            case 3:
                if (content.getName() != null) {
                    sb.append("@").append(content.getName()).append(" ");
                }
                break;
            case 4:
                if (content.getName() != null) {
                    sb.append("#").append(content.getName()).append(" ");
                }
                break;
            }
        }

        SpannableString builder = new SpannableString(sb);
        int startIndex;
        int endIndex;
        int k = 0;
        for (PostReplyContentVo content : contentList) {
            // k advances before the null check so starts stays aligned with contentList even for
            // skipped parts.
            int at = starts.get(k++);
            if (content.getName() == null)
                continue;
            switch (content.getType()) {
            case 2:
                // The reply prefix 回复 is two characters, so the span starts after it: a part at 0
                // with name "Ann" gets a span over 2..5, the name only, leaving the prefix and the
                // colon plain.
                startIndex = at + 2;
                endIndex = startIndex + content.getName().length();
                // For the linked parts, value carries the id passed to the click handler, while
                // name is the text shown.
                TextClickSpan rUserSpan = new TextClickSpan(new UserOnClickListener(content.getValue()));
                builder.setSpan(rUserSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                startIndex = at + 1;
                endIndex = startIndex + content.getName().length();
                TextClickSpan userSpan = new TextClickSpan(new UserOnClickListener(content.getValue()));
                // Starting at startIndex - 1 includes the @: parts "hi " and then a mention of
                // "Bob" give starts 0 and 3, text "hi @Bob ", and a span over 3..7, which is
                // "@Bob".
                builder.setSpan(userSpan, startIndex - 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 4:
                startIndex = at + 1;
                endIndex = startIndex + content.getName().length();
                TextClickSpan tagSpan = new TextClickSpan(new TagOnClickListener(content.getValue()));
                // As with mentions, the span covers the # plus the name, and clicking it opens the
                // tag whose id is in value.
                builder.setSpan(tagSpan, startIndex - 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        tv_comment.setText(builder);
        // needed for the clickable spans to receive clicks
        tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are used; each appends the chosen nick or tag name, with its id, to the
        // reply box, and any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case Constant.AT_USER: {
                String nick = data.getStringExtra("nick");
                String userId = data.getStringExtra("id");
                et_response.appendAtUserNick(nick, userId);

                break;
            }
            case Constant.AT_TAG: {
                String tagname = data.getStringExtra("tagName");
                String tagId = data.getStringExtra("id");
                et_response.appendAtTag(tagname, tagId);

                break;
            }
            }
        }
    }

    /**
     * Click target for a tag span: opens the tag detail screen through the controller, with the
     * tag id under "tagId".
     */
    class TagOnClickListener implements View.OnClickListener {
        private String tagId;

        public TagOnClickListener(String tagId) {
            this.tagId = tagId;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("tagId", tagId);
            controller.toOtherActivity(TagDetailActivity.class, bundle);
        }

    }

    /**
     * Click target for a user span: opens the other-user screen through the controller, with the
     * user id under "userId".
     */
    class UserOnClickListener implements View.OnClickListener {
        private String userId;

        public UserOnClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            controller.toOtherActivity(OtherUserActivity.class, bundle);
        }
    }

    /**
     * Called by the reply box with its content already serialized as JSON, which is passed on
     * unchanged to the controller.
     */
    @Override
    public void onSend(String jsonContent) {
        mController.requestAddReply(jsonContent);
    }
}
