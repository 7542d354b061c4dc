/*
 * Declares the Retrofit contract for every HTTP call the app makes to its attendance, request,
 * location, survey and meal services; Retrofit turns each method into a request whose path, query,
 * header, form and body parts come from the annotations. Almost every method takes the
 * Authorization header value as a raw string, and many also take an optional CID header that
 * Retrofit leaves out when it is null. The io.reactivex @Nullable mark only documents this and
 * changes nothing at runtime. Methods returning Observable<Response<T>> emit the whole response
 * for any HTTP status, so callers must check the code themselves. The token methods emit only the
 * parsed body, and methods taking @Url send to a full address chosen by the caller.
 */
package ir.mimelin.karaproject.serviceCaller;

import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import ir.mimelin.karaproject.model.DtoAccessSetting;
import ir.mimelin.karaproject.model.DtoAttachmentInsert;
import ir.mimelin.karaproject.model.DtoAttachmentResult;
import ir.mimelin.karaproject.model.DtoCertificate;
import ir.mimelin.karaproject.model.DtoChangePassword;
import ir.mimelin.karaproject.model.DtoDeliveryFood;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoEmployeeFileList;
import ir.mimelin.karaproject.model.DtoEmployeeHozour;
import ir.mimelin.karaproject.model.DtoEmployeeInInterval;
import ir.mimelin.karaproject.model.DtoEmployeeInfo;
import ir.mimelin.karaproject.model.DtoEmployeeShift;
import ir.mimelin.karaproject.model.DtoEmployeeThumbnail;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.DtoInfoNewVersionApp;
import ir.mimelin.karaproject.model.DtoLastMealSurvay;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoLocationAuthorizedEmployee;
import ir.mimelin.karaproject.model.DtoMealAveragePoint;
import ir.mimelin.karaproject.model.DtoMealImage;
import ir.mimelin.karaproject.model.DtoMealOrder;
import ir.mimelin.karaproject.model.DtoMealOrderPreSale;
import ir.mimelin.karaproject.model.DtoMealSpecifications;
import ir.mimelin.karaproject.model.DtoMealSurvay;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileKardex;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoMobileRequestForSaveToKara;
import ir.mimelin.karaproject.model.DtoMobileReview;
import ir.mimelin.karaproject.model.DtoMobileReviewForSave;
import ir.mimelin.karaproject.model.DtoMobileVehicleType;
import ir.mimelin.karaproject.model.DtoMyPreSale;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.model.DtoParamFile;
import ir.mimelin.karaproject.model.DtoPersonelIdea;
import ir.mimelin.karaproject.model.DtoPersonnelShiftInWeek;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.DtoPreSaleForMobile;
import ir.mimelin.karaproject.model.DtoRemainKardexInformation;
import ir.mimelin.karaproject.model.DtoReqStatics;
import ir.mimelin.karaproject.model.DtoReqStaticsKartable;
import ir.mimelin.karaproject.model.DtoRequestFlow;
import ir.mimelin.karaproject.model.DtoResponseSystemMessage;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.DtoResultFoodDelivery;
import ir.mimelin.karaproject.model.DtoSaveSectionInfo;
import ir.mimelin.karaproject.model.DtoSearchAccessSetting;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoSearchMealOrders;
import ir.mimelin.karaproject.model.DtoSearchSystemMessage;
import ir.mimelin.karaproject.model.DtoSearchUnDeliveredFood;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.DtoSendAttendance;
import ir.mimelin.karaproject.model.DtoSendSection;
import ir.mimelin.karaproject.model.DtoServOpinion;
import ir.mimelin.karaproject.model.DtoSoftwareInfo;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.DtoSurveyServStatistics;
import ir.mimelin.karaproject.model.DtoUnDeliveredFood;
import ir.mimelin.karaproject.model.DtoUser;
import ir.mimelin.karaproject.model.DtoUserInfo;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.MGCIClass;
import ir.mimelin.karaproject.model.MealFilter;
import ir.mimelin.karaproject.model.ModelResponse;
import ir.mimelin.karaproject.model.ModelResultPreSale;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.SoftwareInformation;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.model.UserInfo;

import java.util.List;

import org.neshan.servicessdk.search.model.NeshanSearchResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Has no implementation of its own: Retrofit.create builds one, and each Observable it returns is
 * cold, so a request goes out on every subscribe and none is sent until then.
 */
public interface ApiInterface {

    /**
     * Interface fields are implicitly public static final. This one equals the HTTP Unauthorized
     * status, so callers can compare it with Response.code(), because Response-wrapped calls
     * deliver 401 as a normal emission rather than an error.
     */
    int ERROR_CODE_Auth = 401;
    /**
     * Equals the HTTP Bad Request status and is compared with Response.code() the same way as
     * ERROR_CODE_Auth.
     */
    int ERROR_CODE = 400;

    /**
     * Sends only the Authorization header and never a CID header, unlike most employee and
     * data-file calls below.
     */
    @GET("api/Employee/GetFilesAndEmailInfo")
    Observable<Response<DtoEmployeeFileList>> getFiles(@Header("Authorization") String token);

    /**
     * Path values are not marked as encoded, so Retrofit percent-encodes them: a filePath such as
     * "docs/a b" becomes "docs%2Fa%20b" and stays one path segment. The String body depends on
     * which converter the Retrofit instance registers.
     */
    @GET("api/Employee/GetEmployeeFile/{filePath}/{extension}")
    Observable<Response<String>> getContentFile(@Header("Authorization") String token, @Path("filePath") String filePath, @Path("extension") String extension);

    /**
     * The deletion is sent as a GET with the same path encoding as getContentFile. The Boolean in
     * the body is the server's answer, and it is present only on a successful status.
     */
    @GET("api/Employee/DeleteEmployeeFile/{filePath}/{extension}")
    Observable<Response<Boolean>> deleteFile(@Header("Authorization") String token, @Path("filePath") String filePath, @Path("extension") String extension);

    /**
     * Retrofit renders the int path values with toString, so a persianStartDate of 14020101
     * appears in the path as those eight digits.
     */
    @GET("api/DataFile/GetDatFileByEmpNoLocId/{empNo}/{locId}/{persianStartDate}")
    Observable<Response<List<DtoListTaradodForLocId>>> getTaradodForLocId(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("locId") int locId, @Path("persianStartDate") int persianStartDate);

    @GET("api/DataFile/GetDataWithRequest/{partitionDate}")
    Observable<Response<List<DtoEmployeeWorkDataSummaryInfo>>> getTaradod(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("partitionDate") int partitionDate);

    /**
     * The two date strings go into the path exactly as the caller formats them, apart from
     * percent-encoding. Any slashes inside them are escaped, so they do not split into extra
     * segments.
     */
    @GET("api/DataFile/EmployeeGetWorkProgramSummaryInfo/{empNo}/{startDatePersian}/{endDatePersian}")
    Observable<Response<DtoEmployeeWorkDataSummaryInfo>> getTaradodForHozour(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("startDatePersian") String startDatePersian, @Path("endDatePersian") String endDatePersian);

    @GET("api/DataFile/GetDataByManagerAndClerical/{startDatePersian}/{endDatePersian}")
    Observable<Response<List<DtoEmployeeWorkDataSummaryInfo>>> getTaradodPesronel(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("startDatePersian") String startDatePersian, @Path("endDatePersian") String endDatePersian);

    /**
     * isFinalApproved is typed as a String, so whatever text the caller passes, for example "true"
     * or "1", is what the server receives in that segment.
     */
    @GET("api/Request/GetList/{empNo}/{isFinalApproved}")
    Observable<Response<List<DtoMobileRequest>>> getListRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int employeeNumberLong, @Path("isFinalApproved") String isFinalResult);

    /**
     * The boxed Boolean is written as "true" or "false". A null value makes Retrofit throw
     * IllegalArgumentException when it builds the request, because path parameters cannot be null.
     */
    @GET("api/Card/GetValidCards/{empNo}/{isDay}")
    Observable<Response<List<DtoMobileCard>>> getListCards(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("isDay") Boolean isDay);

    @GET("api/Request/GetVehicleType")
    Observable<Response<List<DtoMobileVehicleType>>> getListVehicle(@Header("Authorization") String token, @Header("CID") @Nullable String cid);

    /**
     * The approveState segment is filled from the pageType argument, and filter from searchFilter.
     * pageNumber and pageSize page the result, so a pageSize of 20 with pageNumber 2 asks the
     * server for the second block of 20.
     */
    @GET("api/Request/GetListByManagerEmpNo/{approveState}/{pageNumber}/{pageSize}/{filter}")
    Observable<Response<List<DtoMobileRequest>>> getListKartable(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("approveState") String pageType, @Path("pageNumber") int pageNumber, @Path("pageSize") int pageSize, @Path("filter") String searchFilter);

    @GET("api/Request/GetManagerKartablStatistics/{managerEmpNo}/{startDate}/{endDate}")
    Observable<Response<DtoReqStaticsKartable>> getManagerKartablStatistics(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("managerEmpNo") int managerEmpNo, @Path("startDate") int startDate, @Path("endDate") int endDate);

    @GET("api/Employee/GetDailyWorkFile/{empNo}/{persianYear}/{persianMonth}")
    Observable<Response<String>> getKarkard(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("persianYear") int persianYear, @Path("persianMonth") int persianMonth);

    /**
     * The search criteria go as the serialized request body. No CID header is sent, unlike the
     * request and data-file calls.
     */
    @POST("api/Employee/GetSystemMessage")
    Observable<Response<List<DtoResponseSystemMessage>>> getSystemMessages(@Header("Authorization") String authStr, @Body DtoSearchSystemMessage dtoSystemMessages);

    /**
     * With a Void body type Retrofit discards the response body, so the status code is the only
     * outcome the caller can read.
     */
    @GET("api/Employee/ReadMessage/{messageId}")
    Observable<Response<Void>> readMessage(@Header("Authorization") String token, @Path("messageId") int messageId);

    @GET("api/Request/MorMamGetRemainKardex/{persianDateTimeInt}")
    Observable<Response<DtoRemainKardexInformation>> getMinuteToday(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("persianDateTimeInt") String persianDateTimeInt);

    /**
     * cardNumberEnumerationInt is a short and is written as plain digits. The two date values are
     * strings placed in the path as given.
     */
    @GET("api/Request/MorMamCalculateDailyTime/{empNo}/{persianStartDateInt}/{persianEndDateInt}/{cardNumberEnumerationInt}")
    Observable<Response<Integer>> getMinutesMorakhasi(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int employeeNumberLong, @Path("persianStartDateInt") String persianStartDateInt, @Path("persianEndDateInt") String persianEndDateInt, @Path("cardNumberEnumerationInt") short cardNumberEnumerationInt);

    /**
     * Insert and update post the same DtoMobileRequestForSave body and return DtoResult; only the
     * path segment differs between them.
     */
    @POST("api/Request/Insert")
    Observable<Response<DtoResult>> insertRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoMobileRequestForSave dtoMobileReqInsert);

    /**
     * Unlike insert and update, this call sends no CID header and returns an Integer body instead
     * of DtoResult.
     */
    @POST("api/Request/Delete")
    Observable<Response<Integer>> deleteRequest(@Header("Authorization") String token, @Body DtoMobileRequestForSave requestForSave);

    @POST("api/Request/Update")
    Observable<Response<DtoResult>> updateRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoMobileRequestForSave dtoMobileReqInsert);

    /**
     * Like revokeRequest below, it takes only the request id in the path and returns an Integer
     * body.
     */
    @GET("api/Request/InsertCancleRevoke/{requestId}")
    Observable<Response<Integer>> cancelRevokeRequest(@Header("Authorization") String token, @Path("requestId") int RequestId);

    @GET("api/Request/InsertRevokeRequest/{requestId}")
    Observable<Response<Integer>> revokeRequest(@Header("Authorization") String token, @Path("requestId") int RequestId);

    @GET("api/Request/GetExpireList/{empNo}")
    Observable<Response<List<DtoMobileRequest>>> getExpireRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int employeeNumberLong);

    @GET("api/Request/GetFlow/{requestId}")
    Observable<Response<DtoRequestFlow>> getFlow(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("requestId") int requestId);

    /**
     * Posts a list and expects a list of the same DTO type back. If the body is null, Retrofit
     * throws when it builds the request.
     */
    @POST("api/Request/SaveToKara")
    Observable<Response<List<DtoMobileRequestForSaveToKara>>> getSaveToKara(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body List<DtoMobileRequestForSaveToKara> listRequestForSave);

    /**
     * Attendance records are sent together in one POST as a JSON-style list body, and the server
     * answers with a Boolean.
     */
    @POST("api/DataFile/GetDataFileByApi")
    Observable<Response<Boolean>> sendAttendance(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body List<DtoSendAttendance> listAtt);

    /**
     * Query parameters with null values are left out of the URL, so a null secNo sends only the
     * filter parameter. A null filter drops that parameter too, even though it carries no nullable
     * mark.
     */
    @GET("api/Employee/GetEmployees")
    Observable<Response<List<DtoEmployeeCloud>>> getEmployees(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("filter") String filter, @Query("secNo") @Nullable String secNo);

    @GET("api/Notification/GetListForEmployeeInDate/{persianDate}")
    Observable<Response<List<DtoNotification>>> getNotification(@Header("Authorization") String token, @Path("persianDate") int persianDate);

    /**
     * Expects the notification as a single object in the body.
     */
    @GET("api/Notification/GetNotification/{notificationId}")
    Observable<Response<DtoNotification>> getContentNotifi(@Header("Authorization") String token, @Path("notificationId") int notificationId);

    /**
     * Calls the same path as getContentNotifi but parses the body as a list. Which of the two
     * succeeds depends on whether the server returns an object or an array.
     */
    @GET("api/Notification/GetNotification/{notificationId}")
    Observable<Response<List<DtoNotification>>> getContentNoti(@Header("Authorization") String token, @Path("notificationId") int notificationId);


    /**
     * Sends only the CID header and no Authorization header, so it can be called before any token
     * exists.
     */
    @GET("api/software/MGCI")
    Observable<Response<MGCIClass>> getMGCI(@Header("CID") @Nullable String cid);

    @POST("api/User/ChangePassword")
    Observable<Response<Boolean>> changePass(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoChangePassword changePassword);

    @GET("api/User/GetByUserName/{username}")
    Observable<Response<DtoUser>> getByUserName(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("username") String userName);

    /**
     * Because the annotation holds a full address, Retrofit ignores the configured base URL for
     * this call. Credentials go as form-encoded Username and Password fields.
     */
    @FormUrlEncoded
    @POST("https://validate.example/validateuser/api/login")
    Observable<Response<UserInfo>> getValidateUser(@Field("Username") String username, @Field("Password") String password);

    /**
     * The section search criteria go as the request body, and the sections come back as a list.
     */
    @POST("api/Section/GetSections")
    Observable<Response<List<DtoSection>>> getSections(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoSendSection dtoSendSection);

    /**
     * Saves several requests in one POST and expects one DtoResult per saved item back in a list.
     */
    @POST("api/Request/SaveGroup")
    Observable<Response<List<DtoResult>>> sendGroupRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body List<DtoMobileRequestForSave> dtoMobileRequestInsertsReq);

    /**
     * filter is dropped from the query when null, but sortType and sortAscending are primitives
     * and are always sent, for example sortAscending=false.
     */
    @GET("api/Employee/GetEmployeesForLocation")
    Observable<Response<List<DtoEmployeeCloud>>> getEmployeesForLocation(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("locationId") int locationId, @Query("filter") @Nullable String filter, @Query("sortType") int sortType, @Query("sortAscending") boolean sortAscending);

    @GET("api/Location/GetAllLocations?empNo=")
    Observable<Response<List<DtoLocation>>> getListLocationsWithNull(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("empNo") Integer empNo);

    /**
     * Same endpoint as getListLocationsWithNull, but a null empNo here leaves the query string out
     * entirely.
     */
    @GET("api/Location/GetAllLocations")
    Observable<Response<List<DtoLocation>>> getListLocations(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("empNo") Integer empNo);

    @POST("api/Location/AddLocation")
    Observable<Response<DtoLocation>> addLocation(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoLocation dtoLocation);

    /**
     * With a Void body type the status code is the only result; the list of authorized employees
     * is the body.
     */
    @POST("api/Location/AddLocationValidEmployees")
    Observable<Response<Void>> addLocationValidEmployee(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body List<DtoLocationAuthorizedEmployee> dtoLocationAuthorizedEmployee);

    /**
     * The body is the bare list of employee numbers, for example [12, 40].
     */
    @POST("api/Location/GetLocationAuthorizedEmployee")
    Observable<Response<List<DtoLocationAuthorizedEmployee>>> getLocationAuthorizedEmployee(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body List<Integer> empNo);

    /**
     * The id is sent as the query parameter id on a GET, and the Boolean answer comes in the body.
     */
    @GET("api/Location/DeleteLocation")
    Observable<Response<Boolean>> deleteLocation(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("id") int id);

    @POST("api/Location/EditLocation")
    Observable<Response<Boolean>> editLocation(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoLocation dtoLocation);

    @POST("api/Section/MergeSections")
    Observable<Response<Boolean>> mergeSections(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Query("sourceSecNo") Integer sourceSecNo, @Query("destinationSecNo") Integer destinationSecNo);

    /**
     * Sends neither an Authorization nor a CID header. The code goes in the value query parameter
     * of a POST that has no body.
     */
    @POST("api/Software/CSC")
    Observable<Response<Void>> checkSubcriptionCode(@Query("value") String code);

    /**
     * Needs no headers; the server time arrives as a String body, parsed by the registered
     * converter.
     */
    @GET("api/Software/GetServerTime")
    Observable<Response<String>> getServerTime();

    /**
     * All three path values are boxed Integers, and a null in any of them makes Retrofit throw
     * while building the request.
     */
    @GET("api/software/IrsaGSDLV/{KSN}/{LV}/{PID}")
    Observable<Response<DtoInfoNewVersionApp>> getIrsaGsdlv(@Header("Authorization") String token, @Path("KSN") Integer KSN, @Path("LV") Integer LV, @Path("PID") Integer PID);

    /**
     * Takes the same three path values as getIrsaGsdlv under a different path and returns an
     * Integer body.
     */
    @GET("api/software/IrsaGSNO/{KSN}/{LV}/{PID}")
    Observable<Response<Integer>> getIrsaGsno(@Header("Authorization") String token, @Path("KSN") Integer KSN, @Path("LV") Integer LV, @Path("PID") Integer PID);

    /**
     * Like getMGCI, it sends only the CID header.
     */
    @GET("api/software/KaraGSI")
    Observable<Response<SoftwareInformation>> getSoftwareInformation(@Header("CID") @Nullable String cid);

    /**
     * The whole target comes from endUrl. An absolute address bypasses the base URL, and a
     * relative one is resolved against it.
     */
    @GET
    Observable<Response<DtoSoftwareInfo>> getSoftwareInfo(@Url String endUrl);

    /**
     * The url argument is percent-encoded into a single segment, so "host/path" is sent as
     * "host%2Fpath".
     */
    @GET("api/software/GetSSLCertificateInfo/{url}")
    Observable<Response<DtoCertificate>> getSSlCertificate(@Path("url") String url);

    /**
     * Both interval bounds are strings placed in the path as given.
     */
    @GET("api/Over/OversGetListForEmployeeInInterval/{empNo}/{startDate}/{endDate}")
    Observable<Response<List<DtoEmployeeInInterval>>> getListForEmployeeInInterval(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("startDate") String startDate, @Path("endDate") String endDate);

    @GET("api/Employee/GetKardex/{empNo}")
    Observable<Response<DtoMobileKardex>> getKardex(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo);

    /**
     * Reads the reviews for one request with only the Authorization header.
     */
    @GET("api/Review/Get/{requestId}")
    Observable<Response<List<DtoMobileReview>>> showReviews(@Header("Authorization") String token, @Path("requestId") int requestId);

    /**
     * Insert and update post the same review body and return an Integer; only the path differs.
     */
    @POST("api/Review/Insert")
    Observable<Response<Integer>> insertReview(@Header("Authorization") String token, @Body DtoMobileReviewForSave dtoMobileReviewForSave);

    @POST("api/Review/Update")
    Observable<Response<Integer>> updateReview(@Header("Authorization") String token, @Body DtoMobileReviewForSave dtoMobileReviewForSave);

    /**
     * Fetches one employee's thumbnail by number; getImagePersonels below fetches many in one
     * POST.
     */
    @GET("api/Employee/GetThumbnail/{empNo}")
    Observable<Response<DtoEmployeeThumbnail>> getImagePersonel(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo);

    @GET("api/Survey/GetOpinions")
    Observable<Response<List<DtoServOpinion>>> getListSurveyServices(@Header("Authorization") String token);

    @POST("api/Survey/SurveyServSave")
    Observable<Response<Boolean>> insertSubjectServey(@Header("Authorization") String token, @Body DtoSubjectSurvey dtoSubjectSurvey);

    @POST("api/Survey/SaveServOpinions")
    Observable<Response<Boolean>> saveSurveyServices(@Header("Authorization") String token, @Body DtoServOpinion servOpinion);

    @GET("api/Survey/GetStatistics/{activeCode}")
    Observable<Response<List<DtoSurveyServStatistics>>> getQualityServices(@Header("Authorization") String token, @Path("activeCode") int activeCode);

    /**
     * The primitive boolean is written as "true" or "false", so both the active and inactive lists
     * can be requested.
     */
    @GET("api/Survey/SurveyServGetList/{isActive}")
    Observable<Response<List<DtoSubjectSurvey>>> getSurveyList(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("isActive") boolean isActive);

    /**
     * The attachment goes in the request body, and the server's result comes back as a
     * DtoAttachmentResult.
     */
    @POST("api/Attachment/Insert")
    Observable<Response<DtoAttachmentResult>> attachmentInsert(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoAttachmentInsert attachment);

    @GET("api/Request/ReqStatics")
    Observable<Response<DtoReqStatics>> getReqStatics(@Header("Authorization") String token, @Header("CID") @Nullable String cid);

    /**
     * The date and time strings go into two path segments as given, and a list of attendance
     * entries comes back.
     */
    @GET("api/Employee/CheckHozour/{date}/{time}")
    Observable<Response<List<DtoEmployeeHozour>>> checkHozour(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("date") String date, @Path("time") String time);

    /**
     * Returns a cold Observable that emits the Response.
     */
    @GET("api/Employee/GetDataByEmpNo/{empNo}")
    Observable<Response<DtoEmployee>> getDataByEmpNo(@Header("Authorization") String token, @Path("empNo") int employee);

    /**
     * Same request as getDataByEmpNo, but as a Call. Each Call runs once through execute() on the
     * current thread or enqueue(), and must be cloned to run again.
     */
    @GET("api/Employee/GetDataByEmpNo/{empNo}")
    Call<DtoEmployee> callDataByEmpNo(@Header("Authorization") String token, @Path("empNo") int employee);


    /**
     * The employee numbers are sent as a list of Longs in the body, so many thumbnails are fetched
     * in one POST.
     */
    @POST("api/Employee/GetThumbnails")
    Observable<Response<List<DtoEmployeeThumbnail>>> getImagePersonels(@Header("Authorization") String token, @Body List<Long> empNo);

    @POST("api/Employee/SaveEmployeeInfo")
    Observable<Response<Boolean>> saveEmployeeInfo(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoEmployeeInfo info);

    /**
     * viewMode is a primitive boolean and is always written into the path as "true" or "false".
     */
    @GET("api/Request/GetListWithRequest/{empNo}/{datePersianInt}/{viewMode}")
    Observable<Response<List<DtoMobileDataFile>>> getDataTimeRequest(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Path("empNo") int empNo, @Path("datePersianInt") String datePersianInt, @Path("viewMode") boolean viewMode);

    @POST("api/User/SaveUserInfo")
    Observable<Response<Boolean>> saveUserInfo(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoUserInfo info);

    @POST("api/Section/SaveSectionInfo")
    Observable<Response<Boolean>> saveSectionInfo(@Header("Authorization") String token, @Header("CID") @Nullable String cid, @Body DtoSaveSectionInfo info);

    @FormUrlEncoded
    @POST("token")
    Observable<ModelToken> getToken(@Field("grant_type") String granttype, @Field("username") String username, @Field("password") String password, @Field("AppId") int AppId, @Field("Date") String Date, @Field("Provider") String Provider, @Field("IMEA") String IMEA, @Field("refresh_token") String refresh_token);

    /**
     * Same form as getToken plus a CID header; a null cid still leaves that header out.
     */
    @FormUrlEncoded
    @POST("token")
    Observable<ModelToken> getTokenCloud(@Header("CID") String cid, @Field("grant_type") String granttype, @Field("username") String username, @Field("password") String password, @Field("AppId") int AppId, @Field("Date") String Date, @Field("Provider") String Provider, @Field("IMEA") String IMEA, @Field("refresh_token") String refresh_token);

    /**
     * Adds a TryLogin header whose value is the boolean's text, "true" or "false".
     */
    @FormUrlEncoded
    @POST("token")
    Observable<ModelToken> getTokenWithHeader(@Header("TryLogin") boolean tryLogin, @Field("grant_type") String granttype, @Field("username") String username, @Field("password") String password, @Field("AppId") int AppId, @Field("Date") String Date, @Field("Provider") String Provider, @Field("IMEA") String IMEA, @Field("refresh_token") String refresh_token);

    /**
     * Combines the CID header of getTokenCloud with the TryLogin header of getTokenWithHeader; the
     * form fields are unchanged.
     */
    @FormUrlEncoded
    @POST("token")
    Observable<ModelToken> getTokenCloudWithHeader(@Header("CID") String cid, @Header("TryLogin") boolean tryLogin, @Field("grant_type") String granttype, @Field("username") String username, @Field("password") String password, @Field("AppId") int AppId, @Field("Date") String Date, @Field("Provider") String Provider, @Field("IMEA") String IMEA, @Field("refresh_token") String refresh_token);

    @GET
    @Headers("Api-Key: YOUR_NESHAN_API_KEY")
    Call<NeshanSearchResult> getNeshanSearch(@Url String endUrl, @Query("term") String term, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * The password argument is sent under the form field name SecurityKey. The result is read as a
     * String body from the caller-supplied endUrl.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<String>> getTokenSelf(@Url String endUrl, @Field("Username") String username, @Field("SecurityKey") String password, @Field("ApplicationId") int ApplicationId);

    /**
     * This and every method below take their target from endUrl. The Authorization header is set
     * per call instead of being fixed on the interface.
     */
    @GET
    Observable<Response<DtoMealImage>> getImageMeal(@Url String endUrl, @Header("Authorization") String token, @Query("mealCode") short mealCode);

    /**
     * Each of the three boolean flags is always sent as a query parameter, so a caller chooses
     * which related data the server includes.
     */
    @GET
    Observable<Response<DtoUser>> getUserWithUsernameAsync(@Url String endUrl, @Header("Authorization") String token, @Query("username") String username, @Query("getUserFucntions") boolean userFunctions, @Query("getUserEmployees") boolean userEmployees, @Query("getUserSection") boolean userSection);

    /**
     * Pre-sales are posted as a list, and a list of ModelResultPreSale comes back.
     */
    @POST
    Observable<Response<List<ModelResultPreSale>>> insertPreSale(@Url String endUrl, @Header("Authorization") String token, @Body List<DtoPreSale> preSales);

    @POST
    Observable<Response<List<MealFilter>>> getListFoods(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchInfoMeals dtoSearchInfoMeals);

    @POST
    Observable<Response<List<DtoAccessSetting>>> getAccessSettings(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchAccessSetting dtoSearchAccessSetting);

    @GET
    Observable<Response<DtoMyPreSale>> getMyOrdersToday(@Url String endUrl, @Header("Authorization") String token, @Query("termCode") int termCode);

    /**
     * The body is parsed into an Android SparseArray keyed by int, so the registered converter
     * must be able to build that type.
     */
    @GET
    Observable<Response<SparseArray<DtoListPreSaleInWeek>>> getMealOrderPreSaleExpandable(@Url String endUrl, @Header("Authorization") String token, @Query("empNo") long empNo, @Query("restCode") short restCode, @Query("date") String date);

    @GET
    Observable<Response<List<DtoMealOrderPreSale>>> getMealOrderPreSale(@Url String endUrl, @Header("Authorization") String token, @Query("empNo") long empNo, @Query("restCode") short restCode, @Query("date") String date);

    /**
     * The query names, including CutrentTime, go to the server with exactly this spelling.
     * restCode is a short and empNo a long.
     */
    @GET
    Observable<Response<List<DtoListPreSaleInWeek>>> getMultMealOrderPreSale(@Url String endUrl, @Header("Authorization") String token, @Query("empNo") long empNo, @Query("restCode") short restCode, @Query("date") String date, @Query("CutrentTime") boolean CutrentTime);

    @POST
    Observable<Response<List<DtoMealOrder>>> getMealOrdersNotUse(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchMealOrders dtoSearchMealOrders);

    /**
     * branchCode is a primitive int, so it is always sent, including 0.
     */
    @GET
    Observable<Response<DtoParamFile>> getParamFile(@Url String endUrl, @Header("Authorization") String token, @Query("branchCode") int branchCode);

    @POST
    Observable<Response<DtoUnDeliveredFood>> getUnDeliveredPresaleList(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchUnDeliveredFood search);

    /**
     * Delivery details go in the body, and one DtoResultFoodDelivery per outcome comes back in a
     * list.
     */
    @POST
    Observable<Response<List<DtoResultFoodDelivery>>> DeliverdPresale(@Url String endUrl, @Header("Authorization") String token, @Body DtoDeliveryFood dtoDeliveryFood);

    /**
     * The update is sent as a GET whose query names are PresaleId, EmpLoeeNumber and useForAll,
     * spelled exactly as here.
     */
    @GET
    Observable<Response<Boolean>> updateDeliveryTo(@Url String endUrl, @Header("Authorization") String token, @Query("PresaleId") int presaleId, @Query("EmpLoeeNumber") int employeeNumber, @Query("useForAll") boolean useForAll);


    @POST
    Observable<Response<List<DtoMealAveragePoint>>> getMealSurvayAverageMealPoint(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchInfoMeals info);

    /**
     * The survey answers are posted as one list, and a single ModelResponse comes back.
     */
    @POST
    Observable<Response<ModelResponse>> saveFoodSurvay(@Url String endUrl, @Header("Authorization") String token, @Body List<DtoMealSurvay> dtoMealSurvay);

    /**
     * The query parameter name employteeNumber is sent with exactly this spelling.
     */
    @GET
    Observable<Response<DtoPreSaleForMobile>> isEmployeePresale(@Url String endUrl, @Header("Authorization") String token, @Query("employteeNumber") int employteeNumber);

    /**
     * The restaurant code and employee number go under the query names RestorantCode and emp_no.
     */
    @GET
    Observable<Response<Boolean>> getCheckAccessRestaurant(@Url String endUrl, @Header("Authorization") String token, @Query("RestorantCode") int RestorantCode, @Query("emp_no") int UserEmpNo);

    /**
     * The body is a bare serialized integer, for example 7, not an object that wraps it.
     */
    @POST
    Observable<Response<Integer>> getCountForFuture(@Url String endUrl, @Header("Authorization") String token, @Body int days);

    /**
     * Posts the list of employee shifts and receives each person's shift for the week as a list.
     */
    @POST
    Observable<Response<List<DtoPersonnelShiftInWeek>>> getPersonnelShiftInWeek(@Url String endUrl, @Header("Authorization") String token, @Body List<DtoEmployeeShift> shift);

    /**
     * Like getCountForFuture, it posts a bare integer body, here the food code.
     */
    @POST
    Observable<Response<DtoMealSpecifications>> getMealSpecifications(@Url String endUrl, @Header("Authorization") String token, @Body int FoodCOde);

    /**
     * getNameRes and getTermList post the same DtoSearchInfo body to different addresses and parse
     * different list types.
     */
    @POST
    Observable<Response<List<DtoRestaurantInfo>>> getNameRes(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchInfo info);

    @POST
    Observable<Response<List<TermModel>>> getTermList(@Url String endUrl, @Header("Authorization") String token, @Body DtoSearchInfo info);

    @GET
    Observable<Response<DtoUserStatus>> getForOneEmployee(@Url String endUrl, @Header("Authorization") String token, @Query("employeeNumber") int employeeNumber);

    /**
     * numberOfRecords limits how many recent surveys are requested. The employee number is a long,
     * unlike the int used by getForOneEmployee.
     */
    @GET
    Observable<Response<List<DtoLastMealSurvay>>> getMealSurvayForLastMeal(@Url String endUrl, @Header("Authorization") String token, @Query("employeeNumber") long employeeNumber, @Query("numberOfRecords") int numberOfRecords);

    /**
     * Sends the meal code as the MealCode query parameter and expects the personnel opinions as a
     * list.
     */
    @GET
    Observable<Response<List<DtoPersonelIdea>>> getMealSurvayIdea(@Url String endUrl, @Header("Authorization") String token, @Query("MealCode") int MealCode);

}
