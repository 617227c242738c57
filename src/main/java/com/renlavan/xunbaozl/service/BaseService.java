/*
 * Base for services that post HTTP requests and turn the server's wrapped responses into models.
 * ResponseUtils reads each response string into a ResponseMessageBean, and only errorCode 200
 * counts as success. On success, the data is parsed with Gson using the type or listType that each
 * subclass sets in its constructor. Listener inner classes then cache the result in modelMap or
 * listMap under a caller-chosen key and post it to the UIHandler under a uid. Failures go to a
 * FailedListener. Subclasses must assign the types before any response arrives.
 */
package com.renlavan.xunbaozl.service;

import android.util.Log;
import android.util.SparseArray;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.renlavan.xunbaozl.bean.ResponseMessageBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.listener.DefaultFailedListener;
import com.renlavan.xunbaozl.listener.FailedListener;
import com.renlavan.xunbaozl.utils.ResponseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService<E> {
    /**
     * Gson target types for list and single-model data. Both stay null unless a subclass
     * constructor sets them, and a null one makes the matching parse return null.
     */
    protected Type listType;
    protected Type type;
    private static final String TAG = "BaseService";
    public static final String BASEURL = UrlConstant.BASEURL;
    /**
     * Fetched from ServiceLocator once, at construction; every listener posts its results through
     * it.
     */
    protected UIHandler uiHandler;
    /**
     * Caches keyed by a caller-supplied int named hashCode, so different screens can keep separate
     * models or lists in one service instance.
     */
    protected SparseArray<E> modelMap;
    protected SparseArray<List<E>> listMap;
    /**
     * These ids are passed as the uid of UIHandler.postCallback so listeners can tell which
     * request finished. Values inside a group are consecutive (65536 to 65539, 393216 to 393218),
     * so a new id must not reuse one that is already listed.
     */
    public static final int USER_SIGNINED = 65536;// 注册
    public static final int USER_LOGIN = 65537;// 登录
    public static final int USER_THREE_LOGIN = 65538 ;//第三方平台登录
    public static final int USER_FORGET = 65539;//用户忘记密码接口
    public static final int POST_HOME_LIST = 131072 ;//帖子首页列表对应的id
    public static final int DISCOVER_TAG = 393216;           //发现模块的发现标签对应的id
    public static final int MYLOCAL_TAG = 393217;            //发现模块的我的本地标签对应的id
    public static final int OTHER_TAG = 393218;              //发现模块的他人主页对应的id
    public static final int DISCOVER_USER = 458752;          //发现模块的发现标签对应达人的id
    public static final int DISCOVER_POST = 524288;          //发现模块的发现标签对应帖子的id
    public static final int LOAD_REMINDUSER = 1048576;       //获取提醒人对应的id
    public static final int LOAD_TAG = 1114112;              //获取标签对应的id
    public static final int MYLOCAL_POST = 1179648;          //用户个人主页帖子流的接口id
    public static final int MYLOCAL_LIKE = 1179649;          //用户个人主页喜欢流的接口id
    public static final int DYNAMIC_MSG = 589824;            //动态消息流接口id
    public static final int DYNAMIC_FEED = 589825;           //动态feed流接口id

    public BaseService() {
        uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
        modelMap = new SparseArray<>();
        listMap = new SparseArray<>();
    }

    /**
     * Returns null without parsing when type is unset. The result is cast to whatever T the caller
     * expects, so a mismatched type shows up as a ClassCastException at the caller.
     */
    public <T> T parseJsonToModel(String jsonStr) {
        return type != null ? new Gson().<T>fromJson(jsonStr, type) : null;
    }

    public <T> T parseJsonToList(String jsonStr) {
        return listType != null ? new Gson().<T>fromJson(jsonStr, listType) : null;
    }


    /**
     * Returns data parsed with type only for errorCode 200 with non-null data. A non-200 code,
     * missing data or text that is not a JSON object all return null.
     */
    protected <T> T parseResponseStr(String jsonStr) {
        try {
            T obj = null;
            ResponseMessageBean msgBean = ResponseUtils.analyseReponse(new JSONObject(jsonStr));
            if (msgBean != null && msgBean.errorCode == 200 && msgBean.data != null) {
                obj = parseJsonToModel(msgBean.data.toString());
            }
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 when the text is not a JSON object; otherwise returns whatever errorCode the
     * wrapper reports.
     */
    protected int getErrorCode(String jsonStr) {
        int errorCode = -1;
        try {
            ResponseMessageBean msgBean = ResponseUtils.analyseReponse(new JSONObject(jsonStr));
            errorCode = msgBean.errorCode;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorCode;
    }

    /**
     * Returns null when the text is not a JSON object; the listeners below treat that as a
     * failure.
     */
    protected ResponseMessageBean getMsgBean(String jsonStr) {
        ResponseMessageBean msgBean = null;
        try {
            msgBean = ResponseUtils.analyseReponse(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgBean;
    }

    /**
     * Returns the model a SaveModelResponseListener stored under this key, or null if none has
     * been stored or it has been removed.
     */
    public E getVOByHashCode(int hashCode) {
        if (modelMap.indexOfKey(hashCode) != -1) {
            return modelMap.get(hashCode);
        }
        return null;
    }

    public void removeVOByHashCode(int hashCode) {
        if (modelMap.indexOfKey(hashCode) >= 0) {
            modelMap.remove(hashCode);
        }
    }

    /**
     * Never returns null, because a missing key gets a new empty list that is registered at once.
     * SaveListResponseListener later adds into an existing list with addAll, so an adapter holding
     * this instance sees later pages without fetching it again.
     */
    public List<E> getListByHashCode(int hashCode) {
        List<E> modelList;
      if(listMap.indexOfKey(hashCode)>=0){
          modelList =listMap.get(hashCode);
      } else {
          modelList = new ArrayList<>();
          listMap.put(hashCode,modelList);
      }
        return modelList;
    }

    /**
     * Clears the list before dropping its key, so anyone still holding the instance sees it empty;
     * the next getListByHashCode creates a new list.
     */
    public void removeListByHashCode(int hashCode) {
        if (listMap.indexOfKey(hashCode) != -1) {
            List<E> modelList = listMap.get(hashCode);
            if (modelList != null) {
                modelList.clear();
                listMap.remove(hashCode);
            }
        }
    }

    /**
     * Empties the list but keeps the same instance registered, unlike removeListByHashCode. Page 0
     * refreshes rely on this, so holders of the list stay attached.
     */
    public void clearListByHashCode(int hashCode) {
        if (listMap.indexOfKey(hashCode) != -1) {
            List<E> modelList = listMap.get(hashCode);
            if (modelList != null) {
                modelList.clear();
            }
        }
    }

    /**
     * Returns 0 for an unknown key, without creating a list as getListByHashCode would.
     */
    public int getListCountByHashCode(int hashCode) {
        if (listMap.indexOfKey(hashCode) != -1) {
            List<E> modelList = listMap.get(hashCode);
            if (modelList != null) {
                return modelList.size();
            }
        }
        return 0;
    }

    /**
     * Passes the wrapper's data object to onSuccess as is, leaving parsing to the subclass. An
     * errorCode of 200 with null data calls neither onSuccess nor the failed listener.
     */
    abstract class RawResponseListener implements Response.Listener<String> {
        protected FailedListener failedListener;

        public RawResponseListener() {
            failedListener = new DefaultFailedListener();
        }

        public RawResponseListener(FailedListener failedListener) {
            this.failedListener = failedListener;
        }

        public void onResponse(String jsonStr) {
            ResponseMessageBean msgBean = getMsgBean(jsonStr);
            if (msgBean != null && msgBean.errorCode == 200) {
                if (msgBean.data != null) onSuccess(msgBean.data);
            } else {
                // Also reached when the wrapper could not be read; the msgBean passed on is then
                // null.
                failedListener.onFailed(msgBean);
            }
        }

        public void onSuccess(Object obj) {
        }
    }

    class BaseResponseListener implements Response.Listener<String> {
        protected FailedListener failedListener;

        public BaseResponseListener() {
            failedListener = new DefaultFailedListener();
        }

        public BaseResponseListener(FailedListener failedListener) {
            this.failedListener = failedListener;
        }

        @Override
        public void onResponse(String jsonStr) {
            ResponseMessageBean msgBean = getMsgBean(jsonStr);
            if (msgBean != null && msgBean.errorCode == 200) {
                if (msgBean.data != null) {
                    // A data string starting with "{" is parsed as one model with type; anything
                    // else, such as "[...]", is parsed as a list with listType. If the chosen Type
                    // is null, onSuccess is not called at all.
                    if (msgBean.data.toString().trim().startsWith("{")) {
                        if (type != null) {
                            onSuccess(parseJsonToModel(msgBean.data.toString()));
                        }
                    } else {
                        if (listType != null) {
                            onSuccess(parseJsonToList(msgBean.data.toString()));
                        }
                    }
                }
            } else {
                failedListener.onFailed(msgBean);
            }
        }

        public void onSuccess(Object obj) {
        }

    }


    /**
     * Stores the parsed model under hashCode, replacing any earlier model, then posts it to uid.
     */
    class SaveModelResponseListener extends BaseResponseListener {

        private int hashCode;
        private int uid;

        public SaveModelResponseListener(int hashCode, int uid) {
            super();
            this.hashCode = hashCode;
            this.uid = uid;
        }

        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            try {
                // The cast is unchecked and does not throw here; any exception in this block, such
                // as one from postCallback, is only logged at verbose level.
                modelMap.put(hashCode, (E) obj);
                uiHandler.postCallback(uid, new SyncParam(obj));
            } catch (Exception e) {
                Log.v(TAG, e.getMessage());
            }
        }
    }

    class SaveListResponseListener extends BaseResponseListener {
        protected int hashCode;
        protected int uid;

        public SaveListResponseListener(int hashCode, int uid) {
            this.hashCode = hashCode;
            this.uid = uid;
        }

        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            try {
                // Runs before the merge so a subclass can reset the cached list first.
                onPreAddList();
                // An existing list is extended in place, so holders keep seeing it. A new key
                // stores the parsed list object itself, and that same object is what the UI
                // receives.
                if (listMap.indexOfKey(hashCode) >= 0) {
                    listMap.get(hashCode).addAll((List<E>) obj);
                } else {
                    listMap.append(hashCode, (List<E>) obj);
                }
                // The UI gets only this response's items, not the accumulated list.
                uiHandler.postCallback(uid, new SyncParam(obj));

            } catch (Exception e) {
                Log.v(TAG, e.getMessage());
            }

        }

        public void onPreAddList() {
        }
    }

    class PageListResponseListener extends SaveListResponseListener {

        private int page;

        public PageListResponseListener(int page, int hashCode, int uid) {
            super(hashCode, uid);
            this.page = page;
        }

        @Override
        public void onPreAddList() {
            super.onPreAddList();
            // Page 0 is a refresh and empties the cached list first. A page 0 with 10 items leaves
            // 10, and a page 1 with 10 more leaves 20.
            if (page == 0) {
                clearListByHashCode(hashCode);
            }
        }
    }

    /**
     * Posts the parsed result to uid without caching it anywhere.
     */
    final class DefaultResponseListener extends BaseResponseListener {
        private int uid;

        public DefaultResponseListener(int uid) {
            super();
            this.uid = uid;
        }

        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            uiHandler.postCallback(uid, new SyncParam(obj));
        }
    }
}
