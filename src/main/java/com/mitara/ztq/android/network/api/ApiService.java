/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with each method returning an RxJava
 * Observable. Paths without a scheme resolve against the Retrofit base URL, and every method
 * except getTaobaoSuggest wraps its response in ApiResult, with paged lists nested in Page or
 * PageEx. @FormUrlEncoded methods send @Field values as a form body, while @Query and @QueryMap
 * values go in the URL. A request is issued on each subscription, not when the method is called.
 */
package com.mitara.ztq.android.network.api;

import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.Banner;
import com.mitara.ztq.android.model.Brand;
import com.mitara.ztq.android.model.BrandGoodsData;
import com.mitara.ztq.android.model.BrandRecommendInfo;
import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.model.GoodsDetailData;
import com.mitara.ztq.android.model.GoodsShareInfo;
import com.mitara.ztq.android.model.GoodsSummaryData;
import com.mitara.ztq.android.model.IndexBannerData;
import com.mitara.ztq.android.model.IndexNavigationCategoryItem;
import com.mitara.ztq.android.model.IndexNavigationItem;
import com.mitara.ztq.android.model.IndexPageData;
import com.mitara.ztq.android.model.IndexPopupWindowsData;
import com.mitara.ztq.android.model.Keyword;
import com.mitara.ztq.android.model.MeConfigData;
import com.mitara.ztq.android.model.MomentItem;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.OrderBroadcastItem;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.model.RedPacket;
import com.mitara.ztq.android.model.SearchSuggest;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.SouQuanData;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.model.UserProfit;
import com.mitara.ztq.android.model.UserStatus;
import com.mitara.ztq.android.model.VerifyCodeData;
import com.mitara.ztq.android.model.VerifyType;
import com.mitara.ztq.android.model.Welfare;
import com.mitara.ztq.android.model.WelfareType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * An int field is always sent, while a String field passed as null is left out of the form by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST("door/security/cat")
    Observable<ApiResult<String>> uploadInfo(@Field("name") String name, @Field("age") int age);

    /**
     * userLogin and userRegister both post deviceId alongside the user's credentials, and both
     * yield a User.
     */
    @FormUrlEncoded
    @POST("user/loginWithDeviceId")
    Observable<ApiResult<User>> userLogin(@Field("userName") String userName, @Field("password") String password, @Field("deviceId") String deviceId);

    /**
     * Registration sends the code under the field name captcha, while the later login endpoints
     * use verifyCode.
     */
    @FormUrlEncoded
    @POST("user/registWithDeviceId")
    Observable<ApiResult<User>> userRegister(@Field("userName") String userName, @Field("captcha") String captcha, @Field("password") String password, @Field("deviceId") String deviceId);

    /**
     * This method shares its path with getVerificationCode. Here a VerifyType is converted to text
     * with toString(), unless a converter factory supplies a string converter; the other method
     * sends a raw int.
     */
    @FormUrlEncoded
    @POST("verifyCode/sendVerifyCode")
    Observable<ApiResult<String>> sendVerifyCodev2Test(@Field("phoneNumber") String phoneNumber, @Field("type") VerifyType type);

    /**
     * Both password and verifyCode are declared; passing null for one leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("zthUser/userLogin")
    Observable<ApiResult<User>> userLoginV2Test(@Field("phoneNumber") String phoneNumber, @Field("loginType") int loginType,@Field("password") String password,@Field("verifyCode") String verifyCode);

    /**
     * Paging uses reqPage and reqPageSize here. Other list endpoints use page, pageSize or a mix,
     * so the names must match each endpoint exactly.
     */
    @GET("material/list")
    Observable<ApiResult<Page<List<MomentItem>>>> getMaterialList(@Query("reqPage") int pageIndex,@Query("reqPageSize") int pageSize);

    /**
     * The VerifyType is sent under the field name useVerifyCode, not type.
     */
    @FormUrlEncoded
    @POST("sms/sendVerifyCodeForRegister")
    Observable<ApiResult<VerifyCodeData>> sendVerifyCode(@Field("phone") String phone, @Field("useVerifyCode") VerifyType verifyType);

    @FormUrlEncoded
    @POST("verifyCode/sendVerifyCode")
    Observable<ApiResult<String>> getVerificationCode(@Field("phoneNumber") String phoneNumber,@Field("type") int type);

    /**
     * Posts phone number, verify code and password to an updatePassword path.
     */
    @FormUrlEncoded
    @POST("zthUser/security/updatePassword")
    Observable<ApiResult<User>> forgetPassword(@Field("phoneNumber") String phoneNumber, @Field("verifyCode") String verifyCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("zthUser/security/mergePhone")
    Observable<ApiResult<User>> mergePhoneAccount(@Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("zthUser/security/updateNickName")
    Observable<ApiResult<String>> modifyNickName(@Field("nickName") String nickName);

    /**
     * The RequestBody is sent unchanged with its own content type, so the caller builds the upload
     * body, for example a multipart body.
     */
    @POST("zthUser/security/uploadHead")
    Observable<ApiResult<String>> uploadAvatar(@Body RequestBody body);

    @GET("my/security/userInfo")
    Observable<ApiResult<UserInfo>> getUserInfo();

    /**
     * Takes the same fields as userLoginV2Test plus deviceId, against a different path.
     */
    @FormUrlEncoded
    @POST("zthUser/userLoginWithPush")
    Observable<ApiResult<User>> signIn(@Field("phoneNumber") String phoneNumber,@Field("loginType") int loginType,@Field("password") String password,@Field("verifyCode") String verifyCode,@Field("deviceId") String deviceId);

    /**
     * weixinCode is posted under the field name code, together with appid and deviceId.
     */
    @FormUrlEncoded
    @POST("zthUser/wxLoginWithPush")
    Observable<ApiResult<User>> signInWithWechat(@Field("code") String weixinCode,@Field("appid") String appid,@Field("deviceId") String deviceId);

    /**
     * Carries both phone fields and WeChat fields; any argument passed as null is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("zthUser/security/bandPhoneOrWx")
    Observable<ApiResult<User>> BindPhoneOrWechat(@Field("phoneNumber") String phoneNumber,@Field("verifyCode") String verifyCode,@Field("code") String weixinCode,@Field("appid") String appid);

    /**
     * All eight arguments are Strings, including topExpireTime, so the caller formats the expiry
     * itself; null ones are dropped.
     */
    @FormUrlEncoded
    @POST("zthUser/security/tbAuth")
    Observable<ApiResult<String>> userLoginWithTB(@Field("topAccessToken") String topAccessToken,
                                                  @Field("topAuthCode") String topAuthCode,
                                                  @Field("topExpireTime") String topExpireTime,
                                                  @Field("openId") String openId,
                                                  @Field("openSid") String openSid,
                                                  @Field("ava") String ava,
                                                  @Field("nick") String nick,
                                                  @Field("tbUserId") String tbUserId);


    @FormUrlEncoded
    @POST("zthUser/security/logoutWithPush")
    Observable<ApiResult<String>> userLogout(@Field("deviceId") String deviceId);

    /**
     * index/banners returns a bare list of Banner, while banners2 returns an IndexBannerData
     * object.
     */
    @GET("index/banners")
    Observable<ApiResult<List<Banner>>> getIndexBanner();

    @GET("index/banners2")
    Observable<ApiResult<IndexBannerData>> getIndexBanner2();

    @GET("good/queryGoodCate")
    Observable<ApiResult<List<Category>>> getCategoryList();

    /**
     * The QueryMap adds extra query parameters beside cateId and page. Retrofit throws
     * IllegalArgumentException if the map itself, or any key or value in it, is null.
     */
    @GET("good/queryByGoodCateId")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getCategoryGoodsList(@Query("cateId") String cateId, @Query("page") int page, @QueryMap Map<String, String> options);

    /**
     * isIndex is an int query value sent on every call, with key and the options map added beside
     * it.
     */
    @GET("good/queryByType")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getIndexNavigationList(@Query("isIndex") int isIndex, @Query("key") String key, @QueryMap Map<String, String> options);

    /**
     * Sends cateId together with cateName and page, plus any options map entries.
     */
    @GET("good/queryByGoodCateName")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getSubCategoryGoodsList(@Query("cateId") String cateId, @Query("cateName") String cateName, @Query("page") int page, @QueryMap Map<String, String> options);

    //获取热门搜索的关键字列表
    @GET("good/queryHotSearch")
    Observable<ApiResult<Page<List<Keyword>>>> getSearchKeywordList();

    //获取综合搜索的结果列表
    @GET("good/queryAllSearch")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getAllSearchResult(@Query("title") String title, @QueryMap Map<String, String> options);

    //获取综合搜索的结果列表
    @FormUrlEncoded
    @POST("good/queryNewAllSearch")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getAllNewSearchResult(@Field("title") String title, @QueryMap Map<String, String> options);

    /**
     * An absolute URL overrides the base URL, and the reply is parsed straight into SearchSuggest
     * without the ApiResult wrapper.
     */
    @GET("https://suggest.taobao.com/sug")
    Observable<SearchSuggest> getTaobaoSuggest(@Query("area") String servicePoint, @Query("code") String utf8, @Query("q") String searchText);

    //获取商品详情页上面的滚动信息
    @GET("good/goodDetailsRoll")
    Observable<ApiResult<List<OrderBroadcastItem>>> getGoodsDetailsRoll(@Query("goodId") String goodsId);

    //获取商品详情
    @GET("good/goodIdDetail")
    Observable<ApiResult<GoodsSummaryData>> getGoodsSimpleDetail(@Query("goodsId") String goodsId, @Query("promotionTypeId") PlatformType platformType);

    /**
     * The goodId argument is sent under the query name md5, unlike getSearchGoodsDetail, which
     * uses goodId.
     */
    @GET("good/goodDetails")
    Observable<ApiResult<GoodsDetailData>> getCouponDetail(@Query("md5") String goodId, @Query("promotionTypeId") PlatformType platformType);


    //获取商品详情
    @GET("good/searchSearchDetails")
    Observable<ApiResult<GoodsDetailData>> getSearchGoodsDetail(@Query("goodId") String goodId, @Query("promotionTypeId") PlatformType platformType);

    //获取某个商品分享的图片
    @GET("share/security/getSharePic")
    Observable<ApiResult<String>> getGoodsSharePicture(@Query("goodId") String goodsId);

    //获取品牌列表
    @GET("good/queryGoodBrand")
    Observable<ApiResult<Page<List<Brand>>>> getBrandList(@Query("isIndex") int isIndex, @Query("page") int pageId, @Query("reqPageSize") int pageSize);

    //获取品牌列表
    @GET("good/queryMoreGoodBrand")
    Observable<ApiResult<Page<List<BrandGoodsData>>>> getBrandListMore(@Query("page") int pageId, @Query("reqPageSize") int pageSize);

    //获取品牌商品列表
    @GET("good/queryByBrandName")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getBrandGoodsList(@Query("brandName") String brandName, @QueryMap Map<String, String> options);

    //获取品牌列表
    @GET("good/recommendGoodBrand")
    Observable<ApiResult<BrandRecommendInfo>> getBrandListRecommend();

    //获取app升级
    @GET("upgrade/app")
    Observable<ApiResult<AppUpgradeInfo>> getAppUpgradeInfo();

    //搜券礼品券列表
    @GET("welfare/query")
    Observable<ApiResult<Page<List<Welfare>>>> getWelfareList(@Query("reqPage") int page, @Query("welfareTypeId") int welfareId);

    //搜券礼品券列表 含类型
    @GET("welfare/query")
    Observable<ApiResult<PageEx<List<Welfare>, Map<String, List<WelfareType>>>>> getWelfareTypes(@Query("reqPage") int page);

    //获取应用分享的信息
    @GET("share/getShareUrl")
    Observable<ApiResult<ShareAppInfo>> getShareAppInfo();

    /**
     * A second share-info variant on a separate path, with the same ShareAppInfo result type.
     */
    @GET("share/getShareUrl2")
    Observable<ApiResult<ShareAppInfo>> getShareAppInfo2();

    //颜值控编辑推荐列表
    @GET("recommend/list")
    Observable<ApiResult<List<EditorRecommend>>> getEditorRecommend(@Query("reqPageSize") int reqPageSize);

    //为你精选的首页
    @GET("index/homePage")
    Observable<ApiResult<IndexPageData>> getIndexPageData();

    //根据商品的Id获取你可能喜欢的商品
    @GET("good/goodYouLike")
    Observable<ApiResult<List<CategoryGoods>>> getLikeGoodsList(@Query("md5") String md5);

    /**
     * shareCallback reports by md5, while shareCallbackForSearch reports by goodId.
     */
    @FormUrlEncoded
    @POST("share/security/saveShareLog")
    Observable<ApiResult<String>> shareCallback(@Field("md5") String md5);

    /**
     * Posts the pushId field as a form value; the reply is an ApiResult of String.
     */
    @FormUrlEncoded
    @POST("push/readLog")
    Observable<ApiResult<String>> sendNotificationOpenCallback(@Field("pushId") String pushId);

    @FormUrlEncoded
    @POST("hongbao/security/sendHbWhenInvitated")
    Observable<ApiResult<RedPacket>> getRedPacket(@Field("invitationCode") String invitationCode);

    /**
     * The String catId is sent under the query name type, and the PlatformType under
     * promotionTypeId through its string conversion.
     */
    @GET("shz/rankings")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getRankingGoodsList(@Query("promotionTypeId") PlatformType platformType,@Query("type") String catId,@Query("reqPage") int page,@Query("reqPageSize") int pageSize);

    /**
     * Overloads the brandName-based getBrandGoodsList but targets shz/brandOrToday. Here cate_id,
     * page and pageSize are the parameter names, and BrandType is converted to text for type.
     */
    @GET("shz/brandOrToday")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getBrandGoodsList(@Query("cate_id") String catId,@Query("promotionTypeId") PlatformType platformType,@Query("type") BrandType type,@Query("page") int page,@Query("pageSize") int pageSize);

    @GET("user/security/getUserStatus")
    Observable<ApiResult<UserStatus>> getUserStatus();

    /**
     * A null PlatformType drops the promotionTypeId parameter instead of sending an empty one.
     */
    @GET("share/security/getSharePicInfo3")
    Observable<ApiResult<GoodsShareInfo>> getGoodsShareInfo(@Query("md5") String md5, @Query("promotionTypeId")PlatformType platformType);

    /**
     * Prices go as double fields and sales as a long, each formatted by its string conversion; for
     * example, 19.9 is sent as "19.9".
     */
    @FormUrlEncoded
    @POST("share/security/getSharePicInfo3ForSearch")
    Observable<ApiResult<GoodsShareInfo>> getGoodsShareInfoForSearch(@Field("promotionTypeId")PlatformType platformType,@Field("goodsId") String goodsId, @Field("title") String title,@Field("pic") String pic,@Field("storePrice") double storePrice,@Field("price") double price,@Field("sales") long sales,@Field("estimateMoney") double estimateMoney);

    @FormUrlEncoded
    @POST("share/security/saveShareLogForSearch")
    Observable<ApiResult<String>> shareCallbackForSearch(@Field("goodId") String goodId);

    /**
     * bottomNavigation, bottomNavigation2 and bottomNavigation3 all return NavigationConfig from
     * separate paths.
     */
    @GET("index/bottomNavigation")
    Observable<ApiResult<NavigationConfig>> getBottomNavigation();

    /**
     * Has the same parameter shape as getIndexNavigationList: isIndex, key and an options map.
     */
    @GET("good/scYouLike")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getScYouLike(@Query("isIndex") int isIndex,@Query("key") String key,@QueryMap Map<String, String> options);

    //获取编辑推荐配置
    @GET("index/columnIconConfig")
    Observable<ApiResult<List<IndexNavigationItem>>> getIndexConfigData();

    //获取首页底部导航配置的实现
    @GET("index/bottomNavigation2")
    Observable<ApiResult<NavigationConfig>> getBottomNavigation2();

    //获取个人中心界面的数据
    @GET("my/pageConfig")
    Observable<ApiResult<MeConfigData>> getMyConfigData();

    @GET("index/bottomNavigation3")
    Observable<ApiResult<NavigationConfig>> getBottomNavigation3();

    //搜券里面的导航信息
    @GET("index/iconsConfig")
    Observable<ApiResult<List<IndexNavigationCategoryItem>>> getIndexNavigationCategory();

    //查询搜券首页的配置以及推荐信息
    @GET("good/queryEnterSearch")
    Observable<ApiResult<SouQuanData>> getSouQuanData(@Query("promotionTypeId") PlatformType platformType);

    //查询淘宝相关的好物信息
    @GET("good/querySearch")
    Observable<ApiResult<Page<List<CategoryGoods>>>> getSQSearchResult(@Query("title") String title, @QueryMap Map<String, String> options);

    //获取个人中心界面的数据
    @GET("my/pageNewConfig")
    Observable<ApiResult<MeConfigData>> getNewMyConfigData();

    @GET("my/security/profit")
    Observable<ApiResult<UserProfit>> getUserProfitInfo();

    /**
     * Posts the title as a form field and returns a plain list, not a Page.
     */
    @FormUrlEncoded
    @POST("good/searchYouLike")
    Observable<ApiResult<List<CategoryGoods>>> getLikeGoodsListForSearch(@Field("title") String title);

    @GET("index/popupWindow")
    Observable<ApiResult<IndexPopupWindowsData>> getIndexPopupWindowInfo();

    //按品牌名搜索品牌
    @FormUrlEncoded
    @POST("good/searchBrandName")
    Observable<ApiResult<Page<List<BrandGoodsData>>>> searchBrand(@Field("brandName") String brandName, @Field("page")int page,@Field("reqPageSize") int pageSize);

    /**
     * Posts only deviceId and expects an ApiResult of String.
     */
    @FormUrlEncoded
    @POST("zthUser/firstReportActiveWithPush")
    Observable<ApiResult<String>> firstActive(@Field("deviceId") String deviceId);
}
