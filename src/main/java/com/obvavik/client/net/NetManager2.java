/*
 * Builds one request object per server call the app makes, without sending anything. Each public
 * method fixes a call name, a result code and an answer class and passes them, with the caller's
 * listener and params, to build. build sets the URL to baseUrl plus the call name on a new
 * BaseRequest, or on a BodyRequest when upload adds a file body, and records the answer class in
 * the inherited answerTypes map. The request must then go through NetManager.addRequest before
 * start: start looks the answer class up in answerTypes unless a target class was set, and report
 * drops any answer whose request is not pending. Methods that share a call name, a code or both
 * build requests that the listener can tell apart only by the code it gets back.
 */
package com.obvavik.client.net;

import com.obvavik.client.fragment.SleepRecordListResponse;
import com.obvavik.client.request.obj.*;
import com.obvavik.client.rsp.obj.*;

import java.util.HashMap;

import static com.obvavik.client.net.BaseRequest.*;

/**
 * The server calls the app makes. Each method builds the request for one call: its URL is
 * baseUrl plus the call name, its code the one the caller's handler switches on, and its answer
 * class the one that handler reads. Several methods name the same call. Send the request with
 * FragmentParent.sendRequest.
 */
public class NetManager2 extends NetManager {

    /**
     * The server URL, ending in "/": the system property server.url when set, else the
     * server_url string resource. getInstance sets it.
     */
    public static String baseUrl;

    /**
     * The frequently-asked-questions page of the server.
     */
    public static String OFTEN_QUESTION_URL;

    /**
     * Package-private, so code outside com.obvavik.client.net cannot construct or subclass it and
     * has to call NetManager.getInstance, which creates the shared instance and sets context and
     * baseUrl before returning it. An instance made here directly would build URLs from baseUrl as
     * it stands, which is null until getInstance first runs, giving URL strings that begin with
     * "null".
     */
    NetManager2() {
    }

    /**
     * Shortcut for plain JSON calls: it creates a fresh BaseRequest on every call, so nothing is
     * cached or reused between two builds of the same method.
     */
    private BaseRequest build(String call, int code, ResponseListener listener, RequestBase params,
            Class<?> answerType) {
        // Delegates so that plain and upload requests share one setup path and end up with the
        // same five fields set.
        return build(new BaseRequest(), call, code, listener, params, answerType);
    }

    /**
     * Fills in a request the caller has already created, so that upload can pass a BodyRequest and
     * still reuse this setup. It returns the same object it was given, typed as BaseRequest.
     */
    private BaseRequest build(BaseRequest request, String call, int code, ResponseListener listener,
            RequestBase params, Class<?> answerType) {
        // baseUrl is read now, not at send time, so a later getInstance that picks up another
        // server.url value leaves requests built earlier pointing at the old server. The call name
        // is appended as is, with no separator or encoding: with a baseUrl ending in "/", the call
        // "addBaby" becomes the last path segment, and without that slash it would be glued onto
        // the previous segment.
        request.url = baseUrl + call;
        // The code is passed back unchanged to onStatus, onText, onData and onResponse. Together
        // with the result, it is all the listener gets to tell which call an answer belongs to,
        // and many methods below reuse a code.
        request.resultCode = code;
        // The listener gets onStatus on the caller's thread when start runs. After that it gets
        // exactly one onText, onData or onResponse on the main thread, unless cancelAll has
        // emptied pending first, in which case it gets nothing.
        request.listener = listener;
        // params may be null, as queryMyEvaluations passes; execute then starts from an empty JSON
        // object. Otherwise Gson serializes params and the result must be a JSON object. An array
        // or primitive would make getAsJsonObject throw IllegalStateException, which execute
        // reports through onText as the generic network error text.
        request.params = params;
        // Stored in the inherited answerTypes WeakHashMap keyed by this request, so the class is
        // kept only while the request is strongly reachable. start uses it only when no target
        // class was set before addRequest. In that case it casts the parsed answer to
        // JkxResponseBase for onResponse, so a class given here has to be JkxResponseBase or a
        // subclass.
        answerTypes.put(request, answerType);
        // Nothing is posted yet. The same object has to reach addRequest and then start, because
        // report delivers an answer only while this exact request is still in pending.
        return request;
    }

    /**
     * A request that also carries files.
     */
    private BaseRequest upload(String call, int code, ResponseListener listener, RequestBase params,
            RequestBody body, Class<?> answerType) {
        // Upload calls use BodyRequest because execute checks for that type and, after params and
        // extraParams are in the JSON object, hands that same object to body.writeTo. The whole
        // thing is still posted as one JSON text with Content-Type application/json.
        BodyRequest request = new BodyRequest();
        // A null body is accepted; execute then skips writeTo and posts only the params and any
        // extraParams.
        request.body = body;
        // Goes through the common build, so the URL, code, listener, params and answer class are
        // set exactly as for plain calls.
        return build(request, call, code, listener, params, answerType);
    }

    /**
     * Confirms an order; its type and data go with the form as orderType and orderData.
     */
    public BaseRequest confirmOrder(ResponseListener listener, RequestRecordBy request,
            String orderType, String orderData) {
        // The RequestRecordBy is serialized as the main params. The two order values are passed
        // separately and travel in extraParams, and the answer is parsed into
        // JkxOrderConfirmResponse.
        BaseRequest r = build("confirmOrder", CODE_121, listener, request,
                JkxOrderConfirmResponse.class);
        // Each request gets a new map. execute adds every entry as a string property after
        // serializing params, so an orderType or orderData key already produced by params is
        // replaced by these values.
        r.extraParams = new HashMap<>();
        r.extraParams.put("orderType", orderType);
        // Both values are sent as JSON strings even if they hold JSON text. For example, an
        // orderData of {"a":1} arrives as the string "{\"a\":1}", not as a nested object.
        r.extraParams.put("orderData", orderData);
        return r;
    }

    public BaseRequest addBaby(ResponseListener listener, AddBabyRequest request) {
        // Parses into JkxImmunizationAddBabyResponse. updateBaby sends the same AddBabyRequest
        // type under its own call and code 373 but reads only JkxResponseBase.
        return build("addBaby", CODE_372, listener, request, JkxImmunizationAddBabyResponse.class);
    }

    public BaseRequest addBloodPressureRecord(ResponseListener listener, RequestRecordDc request) {
        // JkxSignResultResponse is the answer class of many write calls below, so their handlers
        // can read the same result fields and separate the calls by code, here 132.
        return build("addBloodPressureRecord", CODE_132, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest addBloodSugarRecord(ResponseListener listener, BloodSugarRecord request) {
        // With JkxResponseBase as the answer class, Gson fills only the fields that class declares
        // and ignores any other fields in the server's answer.
        return build("addBloodSugarRecord", CODE_135, listener, request, JkxResponseBase.class);
    }

    public BaseRequest addCollect(ResponseListener listener, DoctorFollowRequest request) {
        // Posts requestCollectState with code 185 and JkxCillectResponse, exactly as
        // requestCollectState does, but sends a DoctorFollowRequest instead of a FollowRequest.
        // The 185 handler cannot tell which of the two methods built the request.
        return build("requestCollectState", CODE_185, listener, request, JkxCillectResponse.class);
    }

    public BaseRequest addDisease(ResponseListener listener, AddDiseaseRequest request) {
        return build("addDisease", CODE_393, listener, request, JkxAddDiseaseResponse.class);
    }

    public BaseRequest addFamilyMember(ResponseListener listener, AddFamilyMemberRequest request) {
        return build("addFamilyMember", CODE_311, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest addFriend(ResponseListener listener, FriendRequest request) {
        // FriendRequest is also taken by the deleteFriend overload that posts updateFriend. Here
        // the same params type goes to addFriend with code 126 and a JkxAddFriendResponse answer.
        return build("addFriend", CODE_126, listener, request, JkxAddFriendResponse.class);
    }

    public BaseRequest addMedicines(ResponseListener listener, MedicineListRequest request) {
        return build("addMedicines", CODE_395, listener, request, JkxAddMedicineResponseList.class);
    }

    public BaseRequest addServiceBag(ResponseListener listener, ServiceBagSaveRequest request) {
        return build("addServiceBag", CODE_327, listener, request, JkxAddServiceBagResponse.class);
    }

    public BaseRequest applyCancelSign(ResponseListener listener, ApplyCancelSignRequest request) {
        // Code 307 differs from the 354 and 355 of the other cancel-sign requests, so one listener
        // can serve all of them and still know which one finished.
        return build("applyCancelSign", CODE_307, listener, request, JkxResponseBase.class);
    }

    public BaseRequest authorizeDoctor(ResponseListener listener, HealthRecordAuthorizeRequest request) {
        return build("authorizeDoctor", CODE_352, listener, request,
                JkxUpdateHomeAuthorizesResponse.class);
    }

    public BaseRequest bindBabyInfo(ResponseListener listener, BabyBindRequest request) {
        // queryVaccinationCardDetail uses the same code 305, params type and answer class but
        // posts queryVaccinationCardDetail. A 305 answer may therefore come from either call.
        return build("bindBabyInfo", CODE_305, listener, request, JkxBabyBindResponse.class);
    }

    public BaseRequest bindCard(ResponseListener listener, HealthCardBindRequest request) {
        return build("bindCard", CODE_338, listener, request, JkxHealthCardBindResponse.class);
    }

    public BaseRequest bindDevice(ResponseListener listener, BindDeviceRequest request) {
        // Java picks between the two bindDevice overloads by the static type of the argument. A
        // BindDeviceRequest posts bindDevice with code 360; a DeviceBindRequest posts
        // getBindDeviceInfo with code 358.
        return build("bindDevice", CODE_360, listener, request, JkxSubmitBindDeviceResponse.class);
    }

    public BaseRequest bindDevice(ResponseListener listener, DeviceBindRequest request) {
        // This overload reads the bound-device info into JkxGetBindDeviceInfoResponse, a different
        // class from the other overload's JkxSubmitBindDeviceResponse. The handler has to switch
        // on the code before casting.
        return build("getBindDeviceInfo", CODE_358, listener, request, JkxGetBindDeviceInfoResponse.class);
    }

    public BaseRequest bindDoctor(ResponseListener listener, DoctorInfo request) {
        // Builds the same request as requestDoctorInfo: call requestDoctorInfo, code 319,
        // DoctorInfo params and a JkxResponseBase answer.
        return build("requestDoctorInfo", CODE_319, listener, request, JkxResponseBase.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest bindMember(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest bindVaccinationCard(ResponseListener listener, CardBindRequest request) {
        return build("bindVaccinationCard", CODE_363, listener, request, JkxResponseBase.class);
    }

    public BaseRequest cancelOrder(ResponseListener listener, CancelOrderRequest request) {
        // cancelOrder (179), cancelVaccinationOrder (375), requestCancelOrder (113) and
        // submitMessage (113) all take a CancelOrderRequest. The method chosen decides which
        // server call receives it.
        return build("cancelOrder", CODE_179, listener, request, JkxResponseBase.class);
    }

    public BaseRequest cancelSign(ResponseListener listener, CancelSignRequest request) {
        // The two cancelSign overloads are split by argument type. A CancelSignRequest posts
        // cancelSign with code 355, a WithdrawApplicationRequest posts requestCancelSign with code
        // 354, and both parse into JkxCancelSignResponse.
        return build("cancelSign", CODE_355, listener, request, JkxCancelSignResponse.class);
    }

    public BaseRequest cancelSign(ResponseListener listener, WithdrawApplicationRequest request) {
        // Builds the same request as requestCancelSign. It also matches cancelSignDoctor apart
        // from the params type, and all three use code 354.
        return build("requestCancelSign", CODE_354, listener, request, JkxCancelSignResponse.class);
    }

    public BaseRequest cancelSignDoctor(ResponseListener listener, CancelSignRequest request) {
        // The cancelSign overload takes the same CancelSignRequest but posts cancelSign with code
        // 355. Here the method name, not the params type, decides that the call is
        // requestCancelSign with code 354.
        return build("requestCancelSign", CODE_354, listener, request, JkxCancelSignResponse.class);
    }

    public BaseRequest cancelVaccinationOrder(ResponseListener listener,
            CancelOrderRequest request) {
        return build("cancelVaccinationOrder", CODE_375, listener, request, JkxResponseBase.class);
    }

    public BaseRequest changePassword(ResponseListener listener, PasswordRequest request) {
        return build("changePassword", CODE_128, listener, request, JkxResponseBase.class);
    }

    public BaseRequest changeSignUser(ResponseListener listener, RequestBase request) {
        // Accepts any RequestBase. The answer is JkxSignFriendsResponseList, a different class
        // from the JkxSignFriendsList that the requestSignFriends methods read.
        return build("changeSignUser", CODE_321, listener, request,
                JkxSignFriendsResponseList.class);
    }

    public BaseRequest confirmService(ResponseListener listener, ServiceConfirmRequest request) {
        // Uses the named constant CONFIRM_SERVICE as its code instead of a numbered one, and the
        // listener compares against that same constant.
        return build("confirmService", CONFIRM_SERVICE, listener, request,
                JkxConfirmServiceResponse.class);
    }

    public BaseRequest createHealthRecordRequest(ResponseListener listener, HealthRecordRequest request) {
        // Builds the same request as queryHealthRecord: call queryHealthRecord, code 325 and
        // JkxSelectHealthResponseList.
        return build("queryHealthRecord", CODE_325, listener, request,
                JkxSelectHealthResponseList.class);
    }

    public BaseRequest createHealthRecordDeleteRequest(ResponseListener listener, HealthRecordDeleteRequest request) {
        // deleteHealthRecord posts the same call filterRecords with the same code 300 and
        // HealthRecordDeleteRequest params, and both read only JkxResponseBase.
        return build("filterRecords", CODE_300, listener, request, JkxResponseBase.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest loginAgain(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest createRecordListRequest(ResponseListener listener, RecordRequest request) {
        // Here the call name sent is createRecordListRequest, the same as the method name, and the
        // answer is the paged JkxHealthBrowserPageResponseList.
        return build("createRecordListRequest", CODE_326, listener, request,
                JkxHealthBrowserPageResponseList.class);
    }

    public BaseRequest deleteBaby(ResponseListener listener, ImmunizationBabyRequest request) {
        return build("deleteBaby", CODE_371, listener, request, JkxResponseBase.class);
    }

    public BaseRequest deleteBloodSugarRecord(ResponseListener listener,
            DeleteRecordRequest request) {
        // Code 329 separates this from addBloodSugarRecord (135) and saveBloodSugarRecord (123),
        // which work on blood sugar records with other params and answer classes.
        return build("deleteBloodSugarRecord", CODE_329, listener, request, JkxResponseBase.class);
    }

    public BaseRequest deleteFriend(ResponseListener listener, DeleteFriendRequest request) {
        // sendFriendAction builds the same request: call deleteFriend, code 110.
        // submitFamilyMember also answers with code 110 but posts submitFamilyMember, so a 110
        // handler cannot assume which of the three it sent.
        return build("deleteFriend", CODE_110, listener, request, JkxResponseBase.class);
    }

    /**
     * Saves an edited relative or friend (page 19 in update mode).
     */
    public BaseRequest deleteFriend(ResponseListener listener, FriendRequest request) {
        // Because this overload takes a FriendRequest, it posts updateFriend with code 127.
        // Passing a DeleteFriendRequest instead selects the overload above and the deleteFriend
        // call.
        return build("updateFriend", CODE_127, listener, request, JkxResponseBase.class);
    }

    public BaseRequest updateMedicine(ResponseListener listener, MedicineUpdateRequest request) {
        // Sends the MedicineUpdateRequest to the call deleteMedicine with code 402 and reads a
        // JkxSignResultResponse.
        return build("deleteMedicine", CODE_402, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest deleteMood(ResponseListener listener, MoodRequest request) {
        // deleteMood (389), loadMood (386) and submitMood (387) all read JkxMoodResponse.
        // loadMoodList (388) reads the list class JkxMoodResponseList.
        return build("deleteMood", CODE_389, listener, request, JkxMoodResponse.class);
    }

    public BaseRequest deleteHealthRecord(ResponseListener listener, HealthRecordDeleteRequest request) {
        return build("filterRecords", CODE_300, listener, request, JkxResponseBase.class);
    }

    public BaseRequest findDoctors(ResponseListener listener, HospitalSearchRequest request) {
        // Uses the same call requestFindDoctor, code 188 and JkxFindDoctorResponseList as
        // requestFindDoctor, but sends HospitalSearchRequest params instead of FindDoctorRequest.
        return build("requestFindDoctor", CODE_188, listener, request,
                JkxFindDoctorResponseList.class);
    }

    public BaseRequest followDoctor(ResponseListener listener, RequestBase request) {
        // followDoctor (186) and unfollowDoctor (187) accept any RequestBase and read only
        // JkxResponseBase. Their listener learns the outcome from reaching onResponse, which only
        // a code of 0 allows, or from the message passed to onText.
        return build("followDoctor", CODE_186, listener, request, JkxResponseBase.class);
    }

    public BaseRequest getBloodPressureRecords(ResponseListener listener,
            BloodPressureRecordsRequest request) {
        return build("getBloodPressureRecords", CODE_332, listener, request,
                JkxSignBloodPressureRecordsResponseList.class);
    }

    public BaseRequest getConfirmServiceList(ResponseListener listener, RequestBase request) {
        return build("getConfirmServiceList", CODE_330, listener, request,
                JkxGetConfirmServiceResponseList.class);
    }

    public BaseRequest getDemandDomainData(ResponseListener listener, RequestBase request) {
        // Builds the same request as getSignFriends: call getSignFriends, code 313 and
        // JkxSignRelationResponseList.
        return build("getSignFriends", CODE_313, listener, request,
                JkxSignRelationResponseList.class);
    }

    public BaseRequest getDepartmentList(ResponseListener listener, HospitalDepartmentListRequest request) {
        return build("getDepartmentList", CODE_173, listener, request,
                JkxDepartMentResponseList.class);
    }

    public BaseRequest getGrowthInfo(ResponseListener listener, RequestBase request) {
        return build("getGrowthInfo", CODE_333, listener, request, JkxResponseBase.class);
    }

    public BaseRequest getHomeInfo(ResponseListener listener, RequestBase request) {
        return build("getHomeInfo", CODE_103, listener, request, JkxHomeInfoResponse.class);
    }

    public BaseRequest getHospitalList(ResponseListener listener, HospitalListRequest request) {
        // Uses the named code HOSPITAL_LIST and the answer class hospitalResponseList. Like every
        // class here, that class is used only when the caller set no target class.
        return build("getHospitalList", HOSPITAL_LIST, listener, request,
                hospitalResponseList.class);
    }

    public BaseRequest getMoreDepartments(ResponseListener listener, RequestBase request) {
        return build("getMoreDepartments", CODE_182, listener, request,
                JkxGetMoreDepartResponseList.class);
    }

    public BaseRequest getMoreEvaluations(ResponseListener listener, SignDoctorEvaluationListRequest request) {
        // The submitEvaluation overload that takes a SignDoctorEvaluationListRequest builds the
        // same request: call queryDoctorEvaluations, code 308 and the same answer class.
        return build("queryDoctorEvaluations", CODE_308, listener, request,
                JkxSignDoctorEvaluationResponseList.class);
    }

    public BaseRequest getPointsInfo(ResponseListener listener, RequestBase request) {
        return build("getPointsInfo", CODE_318, listener, request, JkxResponseBase.class);
    }

    public BaseRequest getServiceSaveWs(ResponseListener listener,
            EditFamilyMemberRequest request) {
        // Sends EditFamilyMemberRequest params under code 312 and reads only JkxResponseBase.
        return build("getServiceSaveWs", CODE_312, listener, request, JkxResponseBase.class);
    }

    public BaseRequest getSignFriends(ResponseListener listener, RequestBase request) {
        return build("getSignFriends", CODE_313, listener, request,
                JkxSignRelationResponseList.class);
    }

    public BaseRequest getSignFriendsList(ResponseListener listener, DoctorRecordRequest request) {
        // One of three methods that post requestSignFriends with code 310 and parse into
        // JkxSignFriendsList. They differ only in params type: DoctorRecordRequest here,
        // ServiceBagFriendsRequest in querySignFriends and CancelCheckRequest in
        // requestSignFriends.
        return build("requestSignFriends", CODE_310, listener, request, JkxSignFriendsList.class);
    }

    public BaseRequest getSignRecord(ResponseListener listener, SignRecordQueryRequest request) {
        return build("getSignRecord", CODE_337, listener, request, JkxResponseBase.class);
    }

    public BaseRequest getSignRecordDetailList(ResponseListener listener,
            SignRecordDetailRequest request) {
        return build("getSignRecordDetailList", CODE_356, listener, request,
                JkxSignRecordDetailResponseList.class);
    }

    public BaseRequest getUserInfo(ResponseListener listener, RequestBase request) {
        return build("getUserInfo", CODE_116, listener, request, JkxUserInfoResponse.class);
    }

    public BaseRequest loadBabyList(ResponseListener listener, ImmunizationBabyRequest request) {
        return build("loadBabyList", CODE_369, listener, request,
                JkxImmunizationMyBabyResponseList.class);
    }

    public BaseRequest loadConversations(ResponseListener listener, RequestBase request) {
        return build("loadConversations", CODE_340, listener, request,
                JkxConversationResponseList.class);
    }

    public BaseRequest loadFindPage(ResponseListener listener, FindPageRequest request) {
        return build("loadFindPage", CODE_351, listener, request, JkxMainFindResponse.class);
    }

    public BaseRequest loadMood(ResponseListener listener, MoodRequest request) {
        return build("loadMood", CODE_386, listener, request, JkxMoodResponse.class);
    }

    public BaseRequest loadMoodList(ResponseListener listener, MoodRequest request) {
        return build("loadMoodList", CODE_388, listener, request, JkxMoodResponseList.class);
    }

    public BaseRequest login(ResponseListener listener, LoginRequest request) {
        // Thirteen methods here, this one included, post login with code LOGIN_APP, LoginRequest
        // params and JkxLoginAppResponse, so the listener sees the same code whichever one was
        // used. start reads sessionId from the data store when the request starts, so a login sent
        // while an old sessionId is stored still carries it as a header.
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest makeOrder(ResponseListener listener, AppointmentRequest request) {
        // AppointmentRequest also feeds the requestVaccinationRecord overload, which posts
        // requestVaccinationAppointment with code 378. Here the call is makeOrder with code 370,
        // read into JkxMakeOrderResponse, the same class requestMakeOrder uses for code 177.
        return build("makeOrder", CODE_370, listener, request, JkxMakeOrderResponse.class);
    }

    public BaseRequest modifySignFriend(ResponseListener listener, ModifyFriendRequest request) {
        return build("modifySignFriend", CODE_314, listener, request, JkxSignResultResponse.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest queryArea(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest queryAuthorizeList(ResponseListener listener, RequestBase request) {
        // Four methods use code 176. This one and queryMember post queryMember into
        // JkxFamilyMemberListResponse, queryFamilyMembers posts queryFamilyMembers into
        // JkxFamilyMemberResponseList, and the RequestBase overload of requestDoctorList posts
        // requestSignMemberList. A 176 handler has to know which one was sent before casting.
        return build("queryMember", CODE_176, listener, request, JkxFamilyMemberListResponse.class);
    }

    public BaseRequest queryBindList(ResponseListener listener, RequestBase request) {
        return build("queryBindList", CODE_357, listener, request, JkxQueryBindResponseList.class);
    }

    public BaseRequest queryChildList(ResponseListener listener, ChildListRequest request) {
        // Four methods post queryChildList with code 304, a ChildListRequest and
        // JkxVaccinationPageResponse: this one, queryVaccinationPage, requestChildList and
        // requestVaccinationList. They all build the same request.
        return build("queryChildList", CODE_304, listener, request,
                JkxVaccinationPageResponse.class);
    }

    public BaseRequest queryDiseaseList(ResponseListener listener, RequestBase request) {
        return build("queryDiseaseList", CODE_391, listener, request,
                JkxDiseaseSortResponseList.class);
    }

    public BaseRequest queryDoctorEvaluateList(ResponseListener listener, ArticleEvaluateListRequest request) {
        // Uses the same call and code 191 as requestDoctorEvaluate, but sends
        // ArticleEvaluateListRequest params instead of EvaluateListRequest.
        return build("requestDoctorEvaluate", CODE_191, listener, request,
                JkxDoctorEvaluateResponseList.class);
    }

    public BaseRequest queryDoctorList(ResponseListener listener, FamilyDoctorListRequest request) {
        // The queryDoctorList overloads are chosen by params type. FamilyDoctorListRequest posts
        // querySignDoctor with code SIGN_DOCTOR, the same request requestSignDoctor builds from a
        // SignDoctorRequest. DoctorListRequest posts queryDoctorList with code 111.
        return build("querySignDoctor", SIGN_DOCTOR, listener, request,
                JkxSignDoctorResponse.class);
    }

    public BaseRequest queryDoctorList(ResponseListener listener, DoctorListRequest request) {
        // Parses into JkxSelectHospitalResponse, the same class queryAttentionHospitals reads
        // under code 184.
        return build("queryDoctorList", CODE_111, listener, request,
                JkxSelectHospitalResponse.class);
    }

    public BaseRequest queryDoctorTeams(ResponseListener listener, DoctorTeamRequest request) {
        return build("queryDoctorTeams", CODE_306, listener, request,
                JkxDoctorTeamResponseList.class);
    }

    public BaseRequest queryDzbl(ResponseListener listener, RequestBase request) {
        return build("queryDzbl", CODE_342, listener, request, JkxHealthDzblListResponse.class);
    }

    public BaseRequest queryExerciseRecords(ResponseListener listener, ExerciseRecordRequest request) {
        // ExerciseRecordRequest is also sent by queryPublicStatus (409), requestHealthDiary (415)
        // and requestSportHistoryRecords (380), each with its own call and answer class. Here it
        // goes to queryExerciseRecords with code 408.
        return build("queryExerciseRecords", CODE_408, listener, request,
                JkxExerciseRecordResponseList.class);
    }

    public BaseRequest queryFamilyMembers(ResponseListener listener, RequestBase request) {
        return build("queryFamilyMembers", CODE_176, listener, request,
                JkxFamilyMemberResponseList.class);
    }

    public BaseRequest queryHYDetailList(ResponseListener listener, RequestRecordCt request) {
        // Three methods post requestHYList with code 180, a RequestRecordCt and
        // JkxHYListResponseList: this one, queryRecommendList and requestHYList.
        return build("requestHYList", CODE_180, listener, request, JkxHYListResponseList.class);
    }

    public BaseRequest queryHYList(ResponseListener listener, NumberSourceListRequest request) {
        // queryHYList and refreshHYList build the same request with code 174. Their answer class,
        // JkxHYListResponseList, is also the one code 180 reads, so the two codes can share
        // parsing.
        return build("queryHYList", CODE_174, listener, request, JkxHYListResponseList.class);
    }

    public BaseRequest queryHYPeriod(ResponseListener listener, RequestBase request) {
        // queryPeriods, which takes a BookingRequest, and requestHYPeriod share the call
        // queryHYPeriod and code 175. requestHYPeriodRecord reads the same JkxHYPeriodResponse
        // under its own call and code 366.
        return build("queryHYPeriod", CODE_175, listener, request, JkxHYPeriodResponse.class);
    }

    public BaseRequest queryHealthBean(ResponseListener listener, PointsDetailRequest request) {
        return build("queryHealthBean", CODE_166, listener, request,
                JkxQueryPointsDetailedResponseList.class);
    }

    public BaseRequest queryHealthIndex(ResponseListener listener, HealthIndexListRequest request) {
        // queryHealthIndex (343) and queryHealthIndexHistory (346) parse into the same
        // JkxHealthIndexResponseList, so only the code tells the two results apart.
        return build("queryHealthIndex", CODE_343, listener, request,
                JkxHealthIndexResponseList.class);
    }

    public BaseRequest queryHealthIndexHistory(ResponseListener listener, HealthIndexHistoryRequest request) {
        return build("queryHealthIndexHistory", CODE_346, listener, request,
                JkxHealthIndexResponseList.class);
    }

    public BaseRequest queryHealthRecord(ResponseListener listener, HealthRecordRequest request) {
        return build("queryHealthRecord", CODE_325, listener, request,
                JkxSelectHealthResponseList.class);
    }

    public BaseRequest queryMember(ResponseListener listener, RequestBase request) {
        return build("queryMember", CODE_176, listener, request, JkxFamilyMemberListResponse.class);
    }

    public BaseRequest queryMyEvaluations(ResponseListener listener) {
        // The only method here that passes null params, so the posted body is the empty JSON
        // object "{}". It shares the call submitMyEvaluation and code 155 with submitMyEvaluation,
        // which sends an EvaluationListRequest.
        return build("submitMyEvaluation", CODE_155, listener, null,
                JkxMyEvaluationDataResponse.class);
    }

    public BaseRequest queryPeriods(ResponseListener listener, BookingRequest request) {
        return build("queryHYPeriod", CODE_175, listener, request, JkxHYPeriodResponse.class);
    }

    public BaseRequest queryPublicStatus(ResponseListener listener, ExerciseRecordRequest request) {
        // Six calls read JkxPublicStatusReponse: queryPublicStatus (409), requestProjectStatus
        // (404), requestPublicStatus (405), requestPublicStatusWeek (406), requestUnlike (407) and
        // requestLike (410).
        return build("queryPublicStatus", CODE_409, listener, request,
                JkxPublicStatusReponse.class);
    }

    public BaseRequest queryQrCode(ResponseListener listener, QrCodeRequest request) {
        return build("queryQrCode", CODE_348, listener, request, JkxResponseBase.class);
    }

    public BaseRequest queryRecommendList(ResponseListener listener, RequestRecordCt request) {
        return build("requestHYList", CODE_180, listener, request, JkxHYListResponseList.class);
    }

    public BaseRequest queryRecord(ResponseListener listener, HeartCustodyRecordRequest request) {
        return build("queryRecord", CODE_349, listener, request, JkxResponseBase.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest queryRecordDetail(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest queryRecordList(ResponseListener listener, RequestRecordCk request) {
        return build("queryRecordList", CODE_336, listener, request,
                JkxQueryHeartDetectResponseList.class);
    }

    public BaseRequest queryScreenConditions(ResponseListener listener, RequestBase request) {
        // saveBloodSugarRecord also uses code 123, but with a different call and the answer class
        // JkxQueryBloodSugarResponseList. A 123 handler cannot cast without knowing which one it
        // sent.
        return build("queryScreenConditions", CODE_123, listener, request,
                JkxSelectSectionResponseList.class);
    }

    public BaseRequest querySelectedMedicines(ResponseListener listener,
            MedicineListRequest request) {
        // searchMedicine shares code 396 and JkxSelectMedicineResponseList but posts
        // searchMedicine with a MedicineSearchRequest.
        return build("querySelectedMedicines", CODE_396, listener, request,
                JkxSelectMedicineResponseList.class);
    }

    public BaseRequest querySignDoctors(ResponseListener listener, RequestBase request) {
        // Uses the named code MY_SIGN_DOCTOR_LIST and reads JkxMySignDoctorResponseList.
        return build("querySignDoctors", MY_SIGN_DOCTOR_LIST, listener, request,
                JkxMySignDoctorResponseList.class);
    }

    public BaseRequest querySignFriends(ResponseListener listener, ServiceBagFriendsRequest request) {
        return build("requestSignFriends", CODE_310, listener, request, JkxSignFriendsList.class);
    }

    public BaseRequest queryVaccinationAreas(ResponseListener listener, AreaSelectRequest request) {
        return build("queryVaccinationAreas", CODE_350, listener, request,
                JkxVaccinationAreaSelectResponseList.class);
    }

    public BaseRequest queryVaccinationCard(ResponseListener listener,
            VaccinationCardRequest request) {
        return build("queryVaccinationCard", CODE_362, listener, request,
                JkxVaccinationCardResponse.class);
    }

    public BaseRequest queryVaccinationCardDetail(ResponseListener listener,
            BabyBindRequest request) {
        return build("queryVaccinationCardDetail", CODE_305, listener, request,
                JkxBabyBindResponse.class);
    }

    public BaseRequest queryVaccinationPage(ResponseListener listener, ChildListRequest request) {
        return build("queryChildList", CODE_304, listener, request,
                JkxVaccinationPageResponse.class);
    }

    public BaseRequest rebindPhone(ResponseListener listener, RebindRequest request) {
        // rebindPhone (133) and resendRebind (134) take the same RebindRequest and read only
        // JkxResponseBase; only the call and code differ.
        return build("rebindPhone", CODE_133, listener, request, JkxResponseBase.class);
    }

    public BaseRequest refreshHYList(ResponseListener listener, NumberSourceListRequest request) {
        return build("queryHYList", CODE_174, listener, request, JkxHYListResponseList.class);
    }

    public BaseRequest regist(ResponseListener listener, RegisterRequest request) {
        return build("regist", CODE_105, listener, request, JkxResponseBase.class);
    }

    public BaseRequest reportAppLaunch(ResponseListener listener, AppPackageRequest request) {
        // Builds the same request as requestAppPackage: call reportAppLaunch, code 359 and
        // AppPackageRequest params.
        return build("reportAppLaunch", CODE_359, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestAddSleepData(ResponseListener listener, SleepRequest request) {
        // requestAddSleepData (383) and requestUpdateSleepData (384) send the same SleepRequest
        // type and read the same JkxAddSleepDataResponse.
        return build("requestAddSleepData", CODE_383, listener, request,
                JkxAddSleepDataResponse.class);
    }

    public BaseRequest requestApp(ResponseListener listener, AppRequest request) {
        // Builds the same request as requestThirdServices: call requestThirdServices, code 164 and
        // JkxThirdPartyAppsInfoResponseList.
        return build("requestThirdServices", CODE_164, listener, request,
                JkxThirdPartyAppsInfoResponseList.class);
    }

    public BaseRequest requestAppPackage(ResponseListener listener, AppPackageRequest request) {
        return build("reportAppLaunch", CODE_359, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestAppointmentRecords(ResponseListener listener,
            RecordListRequest request) {
        return build("requestAppointmentRecords", CODE_376, listener, request,
                JkxVaccinationApRecordResponseList.class);
    }

    public BaseRequest requestAreaList(ResponseListener listener, AreaListRequest request) {
        // requestAreaList (163) and requestCityList (320) both take an AreaListRequest. They parse
        // into different classes, JkxQueryAreaResponseList and JkxQueryAreaResponseListNew.
        return build("requestAreaList", CODE_163, listener, request,
                JkxQueryAreaResponseList.class);
    }

    public BaseRequest requestBloodPressure(ResponseListener listener, StatisticRequest request) {
        // requestBloodPressure (344) and requestBloodSugar (347) take the same StatisticRequest
        // type and read their own statistic answer classes.
        return build("requestBloodPressure", CODE_344, listener, request,
                JkxBloodPressureStatisticResponse.class);
    }

    public BaseRequest requestBloodSugar(ResponseListener listener, StatisticRequest request) {
        return build("requestBloodSugar", CODE_347, listener, request,
                JkxBloodSugarStatisticResponse.class);
    }

    public BaseRequest requestCancelBind(ResponseListener listener, CancelBindRequest request) {
        return build("requestCancelBind", CODE_361, listener, request, JkxUnbindResponse.class);
    }

    public BaseRequest requestCancelOrder(ResponseListener listener, CancelOrderRequest request) {
        // submitMessage builds this same request from a CancelOrderRequest: call
        // requestCancelOrder and code 113.
        return build("requestCancelOrder", CODE_113, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestCancelSign(ResponseListener listener, WithdrawApplicationRequest request) {
        return build("requestCancelSign", CODE_354, listener, request, JkxCancelSignResponse.class);
    }

    public BaseRequest requestCategory(ResponseListener listener, CategoryRequest request) {
        return build("requestCategory", CODE_364, listener, request, JkxmentResponseList.class);
    }

    public BaseRequest requestChildList(ResponseListener listener, ChildListRequest request) {
        return build("queryChildList", CODE_304, listener, request,
                JkxVaccinationPageResponse.class);
    }

    public BaseRequest requestCityList(ResponseListener listener, AreaListRequest request) {
        return build("requestCityList", CODE_320, listener, request,
                JkxQueryAreaResponseListNew.class);
    }

    public BaseRequest requestCollectState(ResponseListener listener, FollowRequest request) {
        return build("requestCollectState", CODE_185, listener, request, JkxCillectResponse.class);
    }

    public BaseRequest requestDaySleep(ResponseListener listener, DaySleepRequest request) {
        // Posts requestDataRecord20 with code 382. requestSleepDetail uses the same code and the
        // same JkxHealthSleepDetailResponse, so the 382 handler reads one class whichever call
        // answered.
        return build("requestDataRecord20", CODE_382, listener, request,
                JkxHealthSleepDetailResponse.class);
    }

    public BaseRequest requestDepartmentMenu(ResponseListener listener,
            DepartmentListRequest request) {
        return build("requestDepartmentMenu", CODE_119, listener, request,
                JkxQueryDepartmentResponseList.class);
    }

    public BaseRequest requestDiaryList(ResponseListener listener, DiaryListRequest request) {
        // Builds the same request as requestHealthDiaryList: call requestHealthDiaryList, code 414
        // and DiaryListRequest. requestHealthDiary reads the same JkxHealthDiaryResponseList under
        // code 415.
        return build("requestHealthDiaryList", CODE_414, listener, request,
                JkxHealthDiaryResponseList.class);
    }

    public BaseRequest requestDietHome(ResponseListener listener, DietDayRequest request) {
        return build("requestDietHome", CODE_385, listener, request, JkxDietHomeResponseList.class);
    }

    public BaseRequest requestDietRecords(ResponseListener listener, DietRecordRequest request) {
        return build("requestDietRecords", CODE_390, listener, request,
                JkxDietRecordResponseList.class);
    }

    public BaseRequest requestDiseaseDelete(ResponseListener listener,
            DiseaseDeleteRequest request) {
        return build("requestDiseaseDelete", CODE_401, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest requestDiseaseDetail(ResponseListener listener, DiseaseDetailRequest request) {
        return build("requestDiseaseDetail", CODE_394, listener, request,
                JkxDiseaseDetailResponse.class);
    }

    public BaseRequest requestDoctorDetail(ResponseListener listener, DoctorScheduleRequest request) {
        return build("requestDoctorDetail", CODE_189, listener, request,
                JkxGetDoctorDetailResponse.class);
    }

    public BaseRequest requestDoctorEvaluate(ResponseListener listener,
            EvaluateListRequest request) {
        return build("requestDoctorEvaluate", CODE_191, listener, request,
                JkxDoctorEvaluateResponseList.class);
    }

    public BaseRequest requestDoctorInfo(ResponseListener listener, DoctorInfo request) {
        return build("requestDoctorInfo", CODE_319, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestDoctorList(ResponseListener listener, FamilyDoctorListRequest request) {
        // The four requestDoctorList overloads are chosen at compile time by the static type of
        // the argument, and Java picks the most specific match. A variable typed RequestBase
        // therefore always lands in the requestSignMemberList overload, even when the object it
        // holds is a DoctorListRequest.
        return build("requestSignDoctorList", CODE_411, listener, request,
                JkxSignDoctorResponseList.class);
    }

    public BaseRequest requestDoctorList(ResponseListener listener, RequestBase request) {
        // Uses code 176, the same code as queryMember, queryAuthorizeList and queryFamilyMembers.
        // Its answer class, JkxFamilyMemberListResponse, matches the one queryMember reads.
        return build("requestSignMemberList", CODE_176, listener, request,
                JkxFamilyMemberListResponse.class);
    }

    public BaseRequest requestDoctorList(ResponseListener listener, DoctorListRequest request) {
        // The DoctorListRequest and DoctorQueryRequest overloads build the same call, code 122 and
        // answer class; only the serialized params differ.
        return build("requestDoctorList", CODE_122, listener, request,
                JkxSelectDoctorResponseList.class);
    }

    public BaseRequest requestDoctorList(ResponseListener listener, DoctorQueryRequest request) {
        return build("requestDoctorList", CODE_122, listener, request,
                JkxSelectDoctorResponseList.class);
    }

    public BaseRequest requestEvaluate(ResponseListener listener, EvaluationSubmitRequest request) {
        // EvaluationSubmitRequest also feeds submitDoctorEvaluation, which uses code 129. Here it
        // posts requestEvaluate with code 100.
        return build("requestEvaluate", CODE_100, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestEvaluation(ResponseListener listener, EvaluationListRequest request) {
        // EvaluationListRequest is sent by four methods: requestEvaluation (151), the
        // submitEvaluation overload posting queryEvaluationCount (152), saveEvaluation (153) and
        // submitMyEvaluation (155). Each reads a different answer class.
        return build("requestEvaluation", CODE_151, listener, request,
                JkxUserEvaluationNewResponse.class);
    }

    public BaseRequest requestExaminationDetail(ResponseListener listener,
            SelfHelpRecordRequest request) {
        return build("requestExaminationDetail", CODE_101, listener, request,
                JkxSelfHelpDetailResponse.class);
    }

    public BaseRequest requestExaminationList(ResponseListener listener,
            ExaminationRecordRequest request) {
        return build("requestExaminationList", CODE_112, listener, request,
                JkxSelfHelpExaminationlistResponse.class);
    }

    public BaseRequest requestFindDoctor(ResponseListener listener, FindDoctorRequest request) {
        return build("requestFindDoctor", CODE_188, listener, request,
                JkxFindDoctorResponseList.class);
    }

    public BaseRequest requestHYList(ResponseListener listener, RequestRecordCt request) {
        return build("requestHYList", CODE_180, listener, request, JkxHYListResponseList.class);
    }

    public BaseRequest requestHYPeriod(ResponseListener listener, RequestBase request) {
        return build("queryHYPeriod", CODE_175, listener, request, JkxHYPeriodResponse.class);
    }

    public BaseRequest requestHYPeriodRecord(ResponseListener listener, SchedulePeriodRequest request) {
        return build("requestHYPeriodRecord", CODE_366, listener, request,
                JkxHYPeriodResponse.class);
    }

    public BaseRequest requestHealthDiary(ResponseListener listener, ExerciseRecordRequest request) {
        return build("requestHealthDiary", CODE_415, listener, request,
                JkxHealthDiaryResponseList.class);
    }

    public BaseRequest requestHealthDiaryList(ResponseListener listener, DiaryListRequest request) {
        return build("requestHealthDiaryList", CODE_414, listener, request,
                JkxHealthDiaryResponseList.class);
    }

    public BaseRequest requestHealthyCard(ResponseListener listener, RequestBase request) {
        // requestHealthyCard (412) takes plain params. requestHealthyCardOpen (413) is an upload
        // with a RequestBody.
        return build("requestHealthyCard", CODE_412, listener, request,
                JkxHealthyCardResponse.class);
    }

    public BaseRequest requestHealthyCardOpen(ResponseListener listener, HealthCardOpenRequest request,
            RequestBody body) {
        // One of four upload methods. The body gets the JSON object after params are in it, and
        // the result is still posted as JSON, not as a multipart form.
        return upload("requestHealthyCardOpen", CODE_413, listener, request, body,
                JkxHealthyImmediatelyOpenedResponse.class);
    }

    public BaseRequest requestImmunizationList(ResponseListener listener, RequestBase request) {
        return build("requestImmunizationList", CODE_367, listener, request,
                JkxMainImmunizationResponseList.class);
    }

    public BaseRequest requestLike(ResponseListener listener, DiaryRequest request) {
        return build("requestLike", CODE_410, listener, request, JkxPublicStatusReponse.class);
    }

    public BaseRequest requestMakeOrder(ResponseListener listener, VisitRequest request) {
        // Sends VisitRequest params under code 177 and shares JkxMakeOrderResponse with makeOrder
        // (370).
        return build("requestMakeOrder", CODE_177, listener, request, JkxMakeOrderResponse.class);
    }

    public BaseRequest requestMedicalCards(ResponseListener listener,
            MedicalCardQueryRequest request) {
        return build("requestMedicalCards", CODE_193, listener, request,
                JkxMedicalCardResponseList.class);
    }

    public BaseRequest requestMedicineDelete(ResponseListener listener,
            DiseaseMedicineDeleteRequest request) {
        return build("requestMedicineDelete", CODE_403, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest requestMentInfo(ResponseListener listener, ReferralQueryRequest request) {
        return build("requestMentInfo", CODE_324, listener, request, JkxBookDateResponse.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest requestMessageQuery(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest requestNews(ResponseListener listener, NewsRequest request) {
        // submitChildRecord builds this same call and code 117 from a RequestRecordCo, and both
        // parse into JkxQueryNewInfoResponseList.
        return build("requestNews", CODE_117, listener, request, JkxQueryNewInfoResponseList.class);
    }

    public BaseRequest requestNotice(ResponseListener listener, FeedbackRequest request) {
        // Sends FeedbackRequest params and reads only JkxResponseBase. The feedback list comes
        // from submitFeedback, which uses code 200.
        return build("requestNotice", CODE_115, listener, request, JkxResponseBase.class);
    }

    public BaseRequest requestOrderDetail(ResponseListener listener, CancelReasonRequest request) {
        // Parses into JkxGetOrderDetailResponse, the class requestVaccinationOrderDetail also
        // reads under code 374.
        return build("requestOrderDetail", CODE_178, listener, request,
                JkxGetOrderDetailResponse.class);
    }

    public BaseRequest requestOrderList(ResponseListener listener, OrderListRequest request) {
        return build("requestOrderList", CODE_108, listener, request,
                JkxAllOrderResponseList.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest requestOrderOperation(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest requestPeopleDiseaseList(ResponseListener listener,
            RequestRecordCb request) {
        return build("requestPeopleDiseaseList", CODE_392, listener, request,
                JkxPeopleDiseaseResponseList.class);
    }

    public BaseRequest requestPeopleMedicineList(ResponseListener listener,
            MedicineListRequest request) {
        return build("requestPeopleMedicineList", CODE_397, listener, request,
                JkxPeopleMedicineResponseList.class);
    }

    public BaseRequest requestPersonalGrow(ResponseListener listener, RequestRecordCd request) {
        return build("requestPersonalGrow", CODE_301, listener, request,
                JkxPersonBackResponseList.class);
    }

    public BaseRequest requestProjectStatus(ResponseListener listener, DietRecordRequest request) {
        return build("requestProjectStatus", CODE_404, listener, request,
                JkxPublicStatusReponse.class);
    }

    public BaseRequest requestPublicStatus(ResponseListener listener, DietDayRequest request) {
        return build("requestPublicStatus", CODE_405, listener, request,
                JkxPublicStatusReponse.class);
    }

    public BaseRequest requestPublicStatusWeek(ResponseListener listener, DietDayRequest request) {
        return build("requestPublicStatusWeek", CODE_406, listener, request,
                JkxPublicStatusReponse.class);
    }

    public BaseRequest requestReferral(ResponseListener listener, ReferralRequest request,
            RequestBody body) {
        // An upload whose answer is only JkxResponseBase. Reaching onResponse already means the
        // server returned code 0.
        return upload("requestReferral", CODE_323, listener, request, body, JkxResponseBase.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest requestSectionList(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest requestServiceBagExecute(ResponseListener listener,
            ServiceBagExecuteRequest request) {
        return build("requestServiceBagExecute", CODE_328, listener, request,
                JkxServiceBagExecuteResponse.class);
    }

    public BaseRequest requestServiceBags(ResponseListener listener, CancelSignRequest request) {
        // CancelSignRequest params are also sent by cancelSign, cancelSignDoctor and
        // terminateSign. Here they fetch the service bag list under code 118.
        return build("requestServiceBags", CODE_118, listener, request,
                JkxServiceBagResponseList.class);
    }

    public BaseRequest requestSignDoctor(ResponseListener listener, SignDoctorRequest request) {
        return build("querySignDoctor", SIGN_DOCTOR, listener, request,
                JkxSignDoctorResponse.class);
    }

    public BaseRequest requestSignFriends(ResponseListener listener, CancelCheckRequest request) {
        return build("requestSignFriends", CODE_310, listener, request, JkxSignFriendsList.class);
    }

    public BaseRequest requestSignRecordList(ResponseListener listener,
            SignRecordListRequest request) {
        return build("requestSignRecordList", CODE_353, listener, request,
                JkxSignRecordListResponse.class);
    }

    public BaseRequest requestSleepDetail(ResponseListener listener, SleepDetailRequest request) {
        return build("requestSleepDetail", CODE_382, listener, request,
                JkxHealthSleepDetailResponse.class);
    }

    public BaseRequest requestSleepList(ResponseListener listener, SleepListRequest request) {
        // SleepListResponse, and SleepRecordListResponse below, which comes from the fragment
        // package, go through the same Gson parsing as the Jkx classes. Without a target class,
        // each still has to be a JkxResponseBase for onResponse.
        return build("requestSleepList", CODE_381, listener, request, SleepListResponse.class);
    }

    public BaseRequest requestSleepRecordList(ResponseListener listener, RequestBase request) {
        return build("requestSleepRecordList", CODE_379, listener, request,
                SleepRecordListResponse.class);
    }

    public BaseRequest requestSportHistoryRecords(ResponseListener listener, ExerciseRecordRequest request) {
        // requestSportRecordList shares code 380 but reads JkxSportHomeResponseList instead of
        // JkxSportHistoryRecordResponseList. The 380 handler has to know which one it sent.
        return build("requestSportHistoryRecords", CODE_380, listener, request,
                JkxSportHistoryRecordResponseList.class);
    }

    public BaseRequest requestSportRecordList(ResponseListener listener, DiaryRequest request) {
        return build("requestSportRecordList", CODE_380, listener, request,
                JkxSportHomeResponseList.class);
    }

    public BaseRequest requestSystemMessages(ResponseListener listener,
            SystemMessageRequest request) {
        return build("requestSystemMessages", CODE_120, listener, request,
                JkxSystemMessageResponseList.class);
    }

    public BaseRequest requestThirdServices(ResponseListener listener, AppRequest request) {
        return build("requestThirdServices", CODE_164, listener, request,
                JkxThirdPartyAppsInfoResponseList.class);
    }

    public BaseRequest requestUnlike(ResponseListener listener, DiaryRequest request) {
        return build("requestUnlike", CODE_407, listener, request, JkxPublicStatusReponse.class);
    }

    public BaseRequest requestUpdateSleepData(ResponseListener listener, SleepRequest request) {
        return build("requestUpdateSleepData", CODE_384, listener, request,
                JkxAddSleepDataResponse.class);
    }

    public BaseRequest requestVaccinationHY(ResponseListener listener, VaccinationHospitalRequest request) {
        return build("requestVaccinationHY", CODE_365, listener, request,
                JkxVaccinationHYResponse.class);
    }

    public BaseRequest requestVaccinationList(ResponseListener listener, ChildListRequest request) {
        return build("queryChildList", CODE_304, listener, request,
                JkxVaccinationPageResponse.class);
    }

    public BaseRequest requestVaccinationOrderDetail(ResponseListener listener,
            OrderDetailRequest request) {
        return build("requestVaccinationOrderDetail", CODE_374, listener, request,
                JkxGetOrderDetailResponse.class);
    }

    public BaseRequest requestVaccinationRecord(ResponseListener listener,
            VaccinationRecordRequest request) {
        // The two requestVaccinationRecord overloads differ in call, code and answer class.
        // VaccinationRecordRequest posts requestVaccinationRecord with code 377;
        // AppointmentRequest posts requestVaccinationAppointment with code 378.
        return build("requestVaccinationRecord", CODE_377, listener, request,
                JkxBabyVaccinationRecordResponseList.class);
    }

    public BaseRequest requestVaccinationRecord(ResponseListener listener,
            AppointmentRequest request) {
        return build("requestVaccinationAppointment", CODE_378, listener, request,
                JkxVaccinationRecordResponse.class);
    }

    public BaseRequest requestVaccinationRecords(ResponseListener listener,
            BabyVaccinationRecordsRequest request) {
        return build("requestVaccinationRecords", CODE_368, listener, request,
                JkxBabyVaccinatonRecordsResponse.class);
    }

    public BaseRequest requestValidateCode(ResponseListener listener, ValidateCodeRequest request) {
        // Four methods use code 106 and read only JkxResponseBase: requestValidateCode,
        // sendValidateCode and validateCode post validateCode, and resetPassword posts
        // resetPassword.
        return build("validateCode", CODE_106, listener, request, JkxResponseBase.class);
    }

    public BaseRequest resendRebind(ResponseListener listener, RebindRequest request) {
        return build("resendRebind", CODE_134, listener, request, JkxResponseBase.class);
    }

    public BaseRequest resetPassword(ResponseListener listener, ValidateCodeRequest request) {
        // Shares code 106 with the validateCode methods, so the listener cannot tell from the code
        // alone whether a reset or a code check answered.
        return build("resetPassword", CODE_106, listener, request, JkxResponseBase.class);
    }

    public BaseRequest saveBloodSugarRecord(ResponseListener listener,
            QueryBloodSugarRequest request) {
        // Reads the list class JkxQueryBloodSugarResponseList under code 123, a code
        // queryScreenConditions also uses.
        return build("saveBloodSugarRecord", CODE_123, listener, request,
                JkxQueryBloodSugarResponseList.class);
    }

    public BaseRequest saveEvaluation(ResponseListener listener, EvaluationListRequest request) {
        return build("saveEvaluation", CODE_153, listener, request,
                JkxUserEvaluationDataResponse.class);
    }

    public BaseRequest saveMedicineDetail(ResponseListener listener,
            MedicineDetailRequest request) {
        return build("saveMedicineDetail", CODE_399, listener, request,
                JkxAddMedicineDetailResponse.class);
    }

    public BaseRequest searchDoctors(ResponseListener listener, DoctorSearchRequest request) {
        // DoctorSearchRequest params also go to updateHY (192). Here they post searchDoctors with
        // code 125 and read JkxSignDoctorResponseList, the class the FamilyDoctorListRequest
        // overload of requestDoctorList also reads.
        return build("searchDoctors", CODE_125, listener, request, JkxSignDoctorResponseList.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest searchHospitals(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest searchMedicine(ResponseListener listener, MedicineSearchRequest request) {
        return build("searchMedicine", CODE_396, listener, request,
                JkxSelectMedicineResponseList.class);
    }

    public BaseRequest sendCode(ResponseListener listener, ResetPasswordRequest request) {
        return build("sendCode", CODE_107, listener, request, JkxResponseBase.class);
    }

    public BaseRequest sendFriendAction(ResponseListener listener, DeleteFriendRequest request) {
        return build("deleteFriend", CODE_110, listener, request, JkxResponseBase.class);
    }

    public BaseRequest sendFriendRequest(ResponseListener listener, FriendListRequest request) {
        return build("sendFriendRequest", CODE_109, listener, request,
                JkxFriendsInfoResponseList.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest sendFriendUpdate(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest sendToDoctor(ResponseListener listener, SendToDoctorRequest request) {
        // sendToDoctor and sendRecordToDoctor post the same call with the same SendToDoctorRequest
        // type and answer class. Only the code differs, 334 here and SIGN_RESULT there, and that
        // code is what lets their listeners react differently.
        return build("sendToDoctor", CODE_334, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest sendValidateCode(ResponseListener listener, ValidateCodeRequest request) {
        return build("validateCode", CODE_106, listener, request, JkxResponseBase.class);
    }

    public BaseRequest signDisease(ResponseListener listener, DiseaseSignRequest request) {
        return build("signDisease", CODE_400, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest submitChildRecord(ResponseListener listener, RequestRecordCo request) {
        return build("requestNews", CODE_117, listener, request, JkxQueryNewInfoResponseList.class);
    }

    public BaseRequest requestCancelSignReasons(ResponseListener listener, SignRecordQueryRequest request) {
        // Uses the same call submitDataRecord, code 316 and answer class as
        // submitSignCancelRecord. It sends SignRecordQueryRequest params, the type getSignRecord
        // also takes.
        return build("submitDataRecord", CODE_316, listener, request,
                JkxCancelSignReasonResponseList.class);
    }

    public BaseRequest submitDoctorEvaluation(ResponseListener listener, EvaluationSubmitRequest request) {
        return build("submitDoctorEvaluation", CODE_129, listener, request, JkxResponseBase.class);
    }

    public BaseRequest submitDoctorRequest(ResponseListener listener,
            AppointmentTimeRequest request) {
        return build("submitDoctorRequest", CODE_124, listener, request,
                JkxQueryAppointmentTimeResponseList.class);
    }

    /**
     * Deletes a blood pressure record (the remove button of its result page).
     */
    public BaseRequest deleteBloodPressureRecord(ResponseListener listener, BloodPressureDeleteRequest request) {
        return build("deleteBloodPressureRecord", CODE_345, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest submitEvaluation(ResponseListener listener, DoctorInfo request) {
        // submitEvaluation has four overloads, each posting a different call. DoctorInfo posts
        // evaluateSignDoctor (130), SignDoctorEvaluationListRequest posts queryDoctorEvaluations
        // (308), EvaluationListRequest posts queryEvaluationCount (152) and JkxEvaluateRequest
        // posts evaluateHospital (131). The static type of the argument decides which one runs.
        return build("evaluateSignDoctor", CODE_130, listener, request, JkxResponseBase.class);
    }

    public BaseRequest submitEvaluation(ResponseListener listener, SignDoctorEvaluationListRequest request) {
        // Builds the same request as getMoreEvaluations; only the method name differs.
        return build("queryDoctorEvaluations", CODE_308, listener, request,
                JkxSignDoctorEvaluationResponseList.class);
    }

    public BaseRequest submitEvaluation(ResponseListener listener, EvaluationListRequest request) {
        return build("queryEvaluationCount", CODE_152, listener, request,
                JkxUserEvaluationNumberResponse.class);
    }

    public BaseRequest submitEvaluation(ResponseListener listener, JkxEvaluateRequest request) {
        return build("evaluateHospital", CODE_131, listener, request, JkxEvaluateResponse.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest submitEvaluationDetail(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest submitFamilyMember(ResponseListener listener, RequestBase request) {
        // Code 110 here is the code deleteFriend and sendFriendAction also use, but the call is
        // submitFamilyMember with any RequestBase.
        return build("submitFamilyMember", CODE_110, listener, request, JkxResponseBase.class);
    }

    public BaseRequest submitFeedback(ResponseListener listener, FeedbackListRequest request) {
        return build("submitFeedback", CODE_200, listener, request, JkxFeedBackResponseList.class);
    }

    public BaseRequest submitHealthKind(ResponseListener listener, HealthKindRequest request) {
        return build("submitHealthKind", CODE_341, listener, request,
                JkxSignQueryHealthKindResultResponse.class);
    }

    public BaseRequest submitHealthKindAnswers(ResponseListener listener,
            RecordSubmitRequest request) {
        return build("submitHealthKindAnswers", CODE_146, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest submitMedicineRecord(ResponseListener listener, AddMedicineRequest request) {
        return build("submitMedicineRecord", CODE_398, listener, request,
                JkxSignResultResponse.class);
    }

    public BaseRequest submitMessage(ResponseListener listener, CancelOrderRequest request) {
        return build("requestCancelOrder", CODE_113, listener, request, JkxResponseBase.class);
    }

    public BaseRequest submitMood(ResponseListener listener, MoodRequest request) {
        return build("submitMood", CODE_387, listener, request, JkxMoodResponse.class);
    }

    public BaseRequest submitMyEvaluation(ResponseListener listener, EvaluationListRequest request) {
        return build("submitMyEvaluation", CODE_155, listener, request,
                JkxMyEvaluationDataResponse.class);
    }

    public BaseRequest submitRecord(ResponseListener listener, RequestBase request) {
        return build("submitRecord", CODE_150, listener, request, JkxQueryBrChildResponse.class);
    }

    public BaseRequest submitServiceBagList(ResponseListener listener,
            ServiceBagListRequest request) {
        return build("submitServiceBagList", CODE_154, listener, request, JkxResponseBase.class);
    }

    public BaseRequest submitSign(ResponseListener listener, SignSubmitRequest request) {
        return build("submitSign", CODE_309, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest submitSignCancelRecord(ResponseListener listener,
            SignCancelRecordRequest request) {
        return build("submitDataRecord", CODE_316, listener, request,
                JkxCancelSignReasonResponseList.class);
    }

    public BaseRequest uploadFetalMonitorRecord(ResponseListener listener, FetalMonitorUploadRequest request,
            RequestBody body) {
        // Posts the call submitSignature with code 339. As with the other uploads, a null body
        // leaves only the FetalMonitorUploadRequest fields in the JSON.
        return upload("submitSignature", CODE_339, listener, request, body,
                JkxSignResultResponse.class);
    }

    public BaseRequest unfollowDoctor(ResponseListener listener, RequestBase request) {
        return build("unfollowDoctor", CODE_187, listener, request, JkxResponseBase.class);
    }

    public BaseRequest updateBaby(ResponseListener listener, AddBabyRequest request) {
        return build("updateBaby", CODE_373, listener, request, JkxResponseBase.class);
    }

    public BaseRequest updateHY(ResponseListener listener, DoctorSearchRequest request) {
        return build("updateHY", CODE_192, listener, request, JkxUpdateResponse.class);
    }

    public BaseRequest updatePersonInfo(ResponseListener listener, PersonInfoRequest request) {
        return build("updatePersonInfo", CODE_156, listener, request, JkxResponseBase.class);
    }

    public BaseRequest uploadImages(ResponseListener listener, HealthFileEntryRequest request,
            RequestBody body) {
        // An upload with HealthFileEntryRequest params under code 157. Success shows only as
        // onResponse with a JkxResponseBase, since any nonzero code goes to onText.
        return upload("uploadImages", CODE_157, listener, request, body, JkxResponseBase.class);
    }

    public BaseRequest validateCode(ResponseListener listener, ValidateCodeRequest request) {
        return build("validateCode", CODE_106, listener, request, JkxResponseBase.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest verifyIdentity(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    /**
     * Logs in again with the saved login, on the session-expiry path.
     */
    public BaseRequest verifyPassword(ResponseListener listener, LoginRequest request) {
        return build("login", LOGIN_APP, listener, request, JkxLoginAppResponse.class);
    }

    public BaseRequest requestCollectHospitals(ResponseListener listener, CollectHospitalRequest request) {
        // Uses the named code SELECT_COLLECT_HOSPITAL with CollectHospitalRequest params.
        return build("requestCollectHospitals", SELECT_COLLECT_HOSPITAL, listener, request,
                JkxSelectCollectHospitalResponseList.class);
    }

    public BaseRequest terminateSign(ResponseListener listener, CancelSignRequest request) {
        // Code 317 differs from cancelSign (355) and the requestCancelSign methods (354), although
        // all of them take sign-cancel params.
        return build("terminateSign", CODE_317, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest sendRecordToDoctor(ResponseListener listener, SendToDoctorRequest request) {
        return build("sendToDoctor", SIGN_RESULT, listener, request, JkxSignResultResponse.class);
    }

    public BaseRequest requestHospitalDetail(ResponseListener listener, HospitalDetailRequest request) {
        return build("requestHospitalDetail", CODE_181, listener, request, JkxHospitalDetailResponse.class);
    }

    public BaseRequest querySchedule(ResponseListener listener, RequestRecordCm request) {
        // querySchedule and queryScheduleByDate post the same call with the same RequestRecordCm
        // type and answer class. Codes 160 and 161 are what separate their answers in the
        // listener.
        return build("querySchedule", CODE_160, listener, request, JkxQueryHyResponseList.class);
    }

    public BaseRequest queryScheduleByDate(ResponseListener listener, RequestRecordCm request) {
        return build("querySchedule", CODE_161, listener, request, JkxQueryHyResponseList.class);
    }

    public BaseRequest requestMakeOrderList(ResponseListener listener, RequestBase request) {
        return build("requestMakeOrderList", CODE_183, listener, request, JkxGetOrderDetailResponseList.class);
    }

    public BaseRequest queryAttentionHospitals(ResponseListener listener, AttentionListRequest request) {
        // Both attention methods post queryAttention with the same AttentionListRequest type, so
        // any choice between hospitals and doctors has to come from the request's fields. The
        // answer is read into JkxSelectHospitalResponse under code 184 here, and into
        // JkxFindDoctorResponseList under code 190 by queryAttentionDoctors.
        return build("queryAttention", CODE_184, listener, request, JkxSelectHospitalResponse.class);
    }

    public BaseRequest queryAttentionDoctors(ResponseListener listener, AttentionListRequest request) {
        // Gson fills whichever class is asked for from the answer. It ignores answer fields the
        // class lacks and leaves the class's fields missing from the answer at their defaults.
        return build("queryAttention", CODE_190, listener, request, JkxFindDoctorResponseList.class);
    }
}
