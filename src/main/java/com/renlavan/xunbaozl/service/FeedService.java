/*
 * Loads two paged lists, messages and feed, into lists held by the service itself instead of
 * listMap. Both requests use FeedReponseListener, which takes the raw data object from
 * RawResponseListener and parses it with listType. It then merges the result into msgList or
 * feedList and posts only the new page to DYNAMIC_MSG or DYNAMIC_FEED. A list is filled only once
 * its getter or setter has created it.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.FeedVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedService extends BaseService<FeedVo> {
    private static final String URL_DYNAMIC_MSG = BASEURL + "msg/list";
    private static final String URL_DYNAMIC_FEED = BASEURL + "feed/list";

    /**
     * These lists stay null until a getter or setter fills them. Results that arrive while a list
     * is null are posted but not kept.
     */
    private List<FeedVo> msgList;
    private List<FeedVo> feedList;

    public FeedService(){
        type = new TypeToken<FeedVo>() {
        }.getType();

        listType = new TypeToken<List<FeedVo>>() {
        }.getType();
    }

    public List<FeedVo> getMsgList() {
        if(msgList == null){
            msgList = new ArrayList<>();
        }
        return msgList;
    }

    public void setMsgList(List<FeedVo> msgList) {
        this.msgList = msgList;
    }

    public List<FeedVo> getFeedList() {
        if(feedList == null){
            feedList = new ArrayList<>();
        }
        return feedList;
    }

    public void setFeedList(List<FeedVo> feedList) {
        this.feedList = feedList;
    }

    public void requestDynamicMsg(int page, Map<String, Object> paramMap) {
        // dataType 0 makes the listener use msgList; dataType 1 makes it use feedList.
        HttpUtils.post(URL_DYNAMIC_MSG, paramMap, new FeedReponseListener(0,page,DYNAMIC_MSG));
    }

    public void requestDynamicFeed(int page, Map<String, Object> paramMap) {
        HttpUtils.post(URL_DYNAMIC_FEED, paramMap, new FeedReponseListener(1,page,DYNAMIC_FEED));
    }
    class FeedReponseListener extends RawResponseListener {
        private int uid;
        private int page;
        private int dataType;

        public FeedReponseListener(int dataType,int page,int uid) {
            super();
            this.uid = uid;
            this.page = page;
            this.dataType = dataType;
        }

        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            if (obj != null) {
                List<FeedVo> list = null;
                switch (dataType){
                    case 0:
                        // The field is read when the response arrives, so a setMsgList or
                        // clearMsgAndFeed made in between changes where the items go.
                        list = msgList;
                        break;
                    case 1:
                        list = feedList;
                        break;
                }
                List<FeedVo> tempMsgList = parseJsonToList(obj.toString());
                if(list != null){
                    // Page 0 replaces the cached content; other pages append. For example, 20
                    // cached items plus a page of 10 gives 30.
                    if (page == 0) {
                        list.clear();
                    }
                    if (tempMsgList != null) {
                        list.addAll(tempMsgList);
                    }
                }

                // Posted even when parsing returned null, so UI listeners must accept a null
                // payload.
                uiHandler.postCallback(uid, new SyncParam(tempMsgList));

            }
        }
    }

    /**
     * Nulls both lists after clearing them, so the next getter returns a fresh list. Any adapter
     * still holding an old instance keeps an empty list.
     */
    public void clearMsgAndFeed(){
        if(msgList != null){
            msgList.clear();
            msgList = null;
        }
        if(feedList != null){
            feedList.clear();
            feedList = null;
        }
    }
}
