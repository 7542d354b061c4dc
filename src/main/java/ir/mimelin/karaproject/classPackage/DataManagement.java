/*
 * Builds DtoMobileRequestForSave objects for several request kinds and queues each one in a local
 * store of unsent requests through RequestDbAccess. Every method follows the same path. It opens a
 * new RequestDbAccess on the given Context and fills a fresh DTO with the caller's values, plus
 * fixed zero, false or empty-string defaults for fields that kind does not use. It then asks
 * checkRepeatRequestNotSend whether a matching unsent request exists, and calls
 * insertRequestNotSend only if none does. The DTO is always returned, with a table id only when
 * the insert gave a positive one.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;

public class DataManagement {
    /**
     * Replaced with a new adapter at the start of every method, so it only holds the adapter of
     * the latest call and no method reads a value left by another call.
     */
    private static RequestDbAccess dbAdapter;

    /**
     * Queues a new request with requestId 0, a date range and a start hour, while end hour,
     * duration and duration text stay at 0 or empty and isDay is false.
     */
    public static DtoMobileRequestForSave insertRequestTaradod(Context context, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int startHour, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(0);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(startHour);
        request.setEndHour(0);
        request.setDuration(0);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        // The 0 set here is overwritten two lines below by the caller's takerEmpNo, so the later
        // setter decides the stored taker.
        request.setTakerEmpNo(0);
        request.setIsDay(false);
        request.setTakerEmpNo(takerEmpNo);

        //insert Request
            if (!dbAdapter.checkRepeatRequestNotSend(request)) {
                // Runs only when the store reports no matching unsent request, so a repeated
                // submission returns a DTO that is not queued a second time.
                int tableId = dbAdapter.insertRequestNotSend(request);
                // A result of 0 or less is not copied into the DTO, so its table id keeps the
                // value a new DTO starts with; the DTO is returned either way.
                if (tableId>0) request.setTableId(tableId);
            }

        return request;
    }

    /**
     * Same shape as insertRequestTaradod but also records an end hour. It takes no takerEmpNo, so
     * the taker stays at the 0 set below, and requestId is 0 as for a new request.
     */
    public static DtoMobileRequestForSave updateRequestTaradod(Context context, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int startHour, int endHour, String desc) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(0);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(startHour);
        request.setEndHour(endHour);
        request.setDuration(0);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(false);

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            // Insert happens only when no matching unsent row exists, and only a positive id from
            // the insert is copied back into the returned DTO.
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId>0) request.setTableId(tableId);
        }

        return request;
    }

    /**
     * Queues a day-based request: both hours are fixed at 0, the length travels in duration, and
     * isDay is true, whereas the hourly kinds in this class set it false.
     */
    public static DtoMobileRequestForSave insertRequestMorakhasi(Context context, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int duration, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(0);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(0);
        request.setEndHour(0);
        request.setDuration(duration);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(true);
        request.setTakerEmpNo(takerEmpNo);

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId>0) request.setTableId(tableId);
        }

        return request;
    }



    /**
     * Fills the same fields as insertRequestMorakhasi, except that the queued DTO carries the
     * caller's requestId instead of 0.
     */
    public static DtoMobileRequestForSave updateRequestMorakhasi(Context context, int requestId, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int duration, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(requestId);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(0);
        request.setEndHour(0);
        request.setDuration(duration);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(true);
        request.setTakerEmpNo(takerEmpNo);

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId>0) request.setTableId(tableId);
        }

        return request;
    }

    /**
     * Queues a request tied to one date: startDate gets the date, endDate is the empty string
     * rather than null, and both startHour and endHour come from the caller.
     */
    public static DtoMobileRequestForSave insertRequestٍExitEnter(Context context, int actionId
            , int empNo, int cardNo, String date, int startHour, int endHour, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(0);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(date);
        request.setEndDate("");
        request.setStartHour(startHour);
        request.setEndHour(endHour);
        request.setDuration(0);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(false);
        request.setTakerEmpNo(takerEmpNo);

        //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId > 0) request.setTableId(tableId);
        }

        return request;
    }

    /**
     * Like the single-date exit/enter insert above, but with the caller's requestId, a separate
     * end date, and isDay supplied by the caller instead of fixed false.
     */
    public static DtoMobileRequestForSave updateRequestExitEnter(Context context, int requestId, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int startHour, int endHour,
                                                                 String desc, boolean isDay, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(requestId);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(startHour);
        request.setEndHour(endHour);
        request.setDuration(0);

        // durationStr summarises the change as text. When endHour is 0 it is a fixed label
        // followed by startHour. Otherwise it is a label with startHour followed by a second label
        // with endHour. For example, startHour 800 with endHour 0 gives the first form ending in
        // 800, while 800 and 830 give the second form with both numbers.
        if (endHour == 0)request.setDurationStr("حذف: "+startHour);
        else if (endHour != 0)request.setDurationStr("قدیم: "+startHour+" جدید: "+endHour);

        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(isDay);
        request.setTakerEmpNo(takerEmpNo);

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId > 0) request.setTableId(tableId);
        }

        return request;
    }




    /**
     * Queues a new request that also carries a duration and is marked insert in stateSendRequest.
     * setRequestId is not called here, so requestId keeps whatever value a new DTO starts with.
     */
    public static DtoMobileRequestForSave insertRequestTime(Context context, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int startHour, String desc, int duration, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setStartHour(startHour);
        request.setEndHour(0);
        request.setDuration(duration);
        request.setDurationStr("");

        // An empty description is replaced with a fixed default text before storing. desc must not
        // be null, because equalsIgnoreCase is called on it and would throw NullPointerException.
        if (desc.equalsIgnoreCase(""))desc="توضیحات ندارد.";
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(false);
        request.setTakerEmpNo(takerEmpNo);
        // Of the methods here, only the two time methods and deleteRequest set stateSendRequest;
        // the others leave it at the DTO's initial value.
        request.setStateSendRequest("insert");

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId > 0) request.setTableId(tableId);
        }

        return request;
    }

    /**
     * Update counterpart of insertRequestTime: it takes the existing requestId and an end hour,
     * and stores the description as given with no default substitution.
     */
    public static DtoMobileRequestForSave updateRequestTime(Context context, int requestId, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int startHour, int endHour, String desc, int duration, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(requestId);
        request.setActionId(actionId);
        request.setEmpNo(empNo);
        request.setCardNo(cardNo);
        request.setStartDate(startDate);
        // A null endDate is stored as the empty string, the same empty end date the single-date
        // exit/enter insert uses.
        request.setEndDate(endDate == null ? "" : endDate);
        request.setStartHour(startHour);
        request.setEndHour(endHour);
        request.setDuration(duration);
        request.setDurationStr("");
        request.setDescription(desc);
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setIsDay(false);
        request.setTakerEmpNo(takerEmpNo);
        // Tags the queued row as an update, as opposed to the insert and delete markers used by
        // the other two methods that set this field.
        request.setStateSendRequest("update");

            //insert Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)) {
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId > 0) request.setTableId(tableId);
        }

        return request;
    }


    /**
     * Queues a day-based duty request: deviceWent and deviceBack come from the caller, dist goes
     * into the destination field, source stays empty, hours are 0 and isDay is true.
     */
    public static DtoMobileRequestForSave insertRequestDuty(Context context, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int duration, int deviceWent
                                                            , int deviceBack, String dist, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave requestDuty = new DtoMobileRequestForSave();
        requestDuty.setRequestId(0);
        requestDuty.setActionId(actionId);
        requestDuty.setEmpNo(empNo);
        requestDuty.setCardNo(cardNo);
        requestDuty.setStartDate(startDate);
        requestDuty.setEndDate(endDate);
        requestDuty.setStartHour(0);
        requestDuty.setEndHour(0);
        requestDuty.setDuration(duration);
        requestDuty.setDurationStr("");
        requestDuty.setDescription(desc);
        requestDuty.setFirstTimeShift(false);
        requestDuty.setDeviceWent(deviceWent);
        requestDuty.setDeviceBack(deviceBack);
        requestDuty.setLocationStatus(false);
        requestDuty.setDistination(dist);
        requestDuty.setSource("");
        requestDuty.setTransferCost(0.0d);
        requestDuty.setMissionTools("");
        requestDuty.setMissionTamin("");
        requestDuty.seteZReasonId(0);
        requestDuty.setTakerEmpNo(0);
        requestDuty.setIsDay(true);
        requestDuty.setTakerEmpNo(takerEmpNo);

            //insert Mission
        if (!dbAdapter.checkRepeatRequestNotSend(requestDuty)) {
            int tableId = dbAdapter.insertRequestNotSend(requestDuty);
            if (tableId > 0) requestDuty.setTableId(tableId);
        }

        return requestDuty;
    }


    /**
     * Same fields as insertRequestDuty, but the queued DTO carries the caller's requestId instead
     * of 0.
     */
    public static DtoMobileRequestForSave updateRequestDuty(Context context, int requestId, int actionId
            , int empNo, int cardNo, String startDate, String endDate, int duration, int deviceWent
            ,int deviceBack, String dist, String desc, int takerEmpNo) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave requestDuty = new DtoMobileRequestForSave();
        requestDuty.setRequestId(requestId);
        requestDuty.setActionId(actionId);
        requestDuty.setEmpNo(empNo);
        requestDuty.setCardNo(cardNo);
        requestDuty.setStartDate(startDate);
        requestDuty.setEndDate(endDate);
        requestDuty.setStartHour(0);
        requestDuty.setEndHour(0);
        requestDuty.setDuration(duration);
        requestDuty.setDurationStr("");
        requestDuty.setDescription(desc);
        requestDuty.setFirstTimeShift(false);
        requestDuty.setDeviceWent(deviceWent);
        requestDuty.setDeviceBack(deviceBack);
        requestDuty.setLocationStatus(false);
        requestDuty.setDistination(dist);
        requestDuty.setSource("");
        requestDuty.setTransferCost(0.0d);
        requestDuty.setMissionTools("");
        requestDuty.setMissionTamin("");
        requestDuty.seteZReasonId(0);
        requestDuty.setTakerEmpNo(0);
        requestDuty.setIsDay(true);
        requestDuty.setTakerEmpNo(takerEmpNo);

        // When a matching unsent row already exists nothing is inserted, and the DTO comes back
        // without a table id from this call.
        if (!dbAdapter.checkRepeatRequestNotSend(requestDuty)) {
            //insert Mission
            int tableId = dbAdapter.insertRequestNotSend(requestDuty);
            if (tableId > 0) requestDuty.setTableId(tableId);
        }

        return requestDuty;
    }


    /**
     * Queues a delete for requestId. Every other field is zero, false or empty and
     * stateSendRequest is delete, so the queued row holds little beyond the id and that marker;
     * isDay is not set here.
     */
    public static DtoMobileRequestForSave deleteRequest(Context context
            , int requestId, String table) {
        dbAdapter = new RequestDbAccess(context);
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setRequestId(requestId);
        request.setActionId(0);
        request.setEmpNo(0);
        request.setCardNo(0);
        request.setStartDate("");
        request.setEndDate("");
        request.setStartHour(0);
        request.setEndHour(0);
        request.setDuration(0);
        request.setDurationStr("");
        request.setDescription("");
        request.setFirstTimeShift(false);
        request.setDeviceWent(0);
        request.setDeviceBack(0);
        request.setLocationStatus(false);
        request.setDistination("");
        request.setSource("");
        request.setTransferCost(0.0d);
        request.setMissionTools("");
        request.setMissionTamin("");
        request.seteZReasonId(0);
        request.setTakerEmpNo(0);
        request.setStateSendRequest("delete");
            //delete Request
        if (!dbAdapter.checkRepeatRequestNotSend(request)){
            // Queued only when the store reports no matching unsent row; a positive id from the
            // insert is copied back into the returned DTO.
            int tableId = dbAdapter.insertRequestNotSend(request);
            if (tableId > 0) request.setTableId(tableId);
        }

        return request;
    }


}
