/*
 * Adapts a list of meal orders for one day into list rows, each showing the employee number and
 * name, the meal title and the count, and opens a detail dialog when a row is tapped. The
 * constructor loads the logged-in user's data, the server URL and the token once. getView then
 * binds each row and installs a click handler that builds the dialog from the tapped order. For
 * orders still open for delivery, the dialog shows a QR code of presale ids and a confirm flow
 * that sends a delivery request through deliverdPresale. observerListUnDelivered handles the reply
 * with toasts and a refresh callback. Several fields (listDeliveryAll, presaleIdes,
 * startTerm/endTerm, progressDialog) are overwritten on each tap or request and read later by
 * handlers, so their values reflect the most recent dialog.
 */
package ir.mimelin.karaproject.adapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.ImageManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoDeliveryFood;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoResultFoodDelivery;
import ir.mimelin.karaproject.model.PreSaleOrVisitCard;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

/**
 * A BaseAdapter whose row count comes from listOrders; the other lists are lookup data used when
 * coloring rows and filling the dialog.
 */
public class OrderNotDeliveryTodayTermAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private Context context;
    private List<PreSaleOrVisitCard> listOrders;
    /**
     * Restaurant titles in Persian digits; a row's index in this list selects its background
     * color.
     */
    private List<String> listRest;
    /**
     * Every order in listOrders that has the tapped order's employee number and restaurant code.
     * It is rebuilt on each tap only when oneByOneDelivery is false, and only the grouped code
     * paths read it.
     */
    private List<PreSaleOrVisitCard> listDeliveryAll;
    private List<DtoDeliveryFood> listDelivery = new ArrayList<>();
    private List<DtoDeliveryFood> dtoDeliveryFoodList;
    private List<DtoResultFoodDelivery> listFoodDeliveryResult;
    private List<TermModel> listTerm;
    /**
     * Requested QR bitmap width and height in pixels.
     */
    public static final int QRcodeWidth = 350;
    /**
     * Start and end time of the tapped order's term, filled by getTimesTerm. They keep their
     * previous values when no term title matches.
     */
    private int startTerm, endTerm;
    private IRefresh iRefresh;
    private Bitmap bitmap;
    private MgciManagement mgciManagement;
    private String oName;
    private LoginManagement loginManagement;
    private ImageManagement imageManagement;
    private Typeface iranSansTypeface;
    private String username, family, name;
    private int empNo, mealCode, presaleId, userAccessSetting;
    /**
     * Reused single-slot array that carries one presale id in one-by-one mode; each confirmation
     * overwrites slot 0.
     */
    private int[] mealCodes = new int[1];
    private int[] presaleIdes = new int[1];
    private UserDbAccess userDbAccess;
    private String imgPersonel;
    private PersianDate persianDate;
    private int timeDelivey;
    private List<DtoRestaurantInfo> listInfoRest;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    /**
     * Created by showDialog just before a request is sent and dismissed in both callbacks of
     * observerListUnDelivered.
     */
    private ProgressDialog progressDialog;
    private ConfigManagement configManagement;
    private String urlSelf;
    private TokenManagementSelf tokenManagementSelf;
    /**
     * Read once in setEmpNo, so a token that changes after construction is not seen by this
     * adapter.
     */
    private String token_self;
    /**
     * True sends and encodes one presale per confirmation. False groups every order of the same
     * employee and restaurant into one request.
     */
    private boolean  oneByOneDelivery;

    public OrderNotDeliveryTodayTermAdapter(Activity activity, Context context,
                                            List<PreSaleOrVisitCard> listOrders, List<String> listRest, List<TermModel> listTerm,
                                            IRefresh iRefresh,List<DtoRestaurantInfo> listInfoRest, boolean oneByOneDelivery) {
        this.activity = activity;
        this.context = context;
        this.listOrders = listOrders;
        this.listRest = listRest;
        this.listTerm = listTerm;
        this.iRefresh = iRefresh;
        this.listInfoRest = listInfoRest;
        this.oneByOneDelivery = oneByOneDelivery;

        // The font is loaded from assets once and reused for every row and dialog, instead of
        // being created again in getView.
        iranSansTypeface = Typeface.createFromAsset(App.getContext().getAssets(),
                "fonts/IRANSansMobile_Light.ttf");

        inflater = LayoutInflater.from(context);
        userDbAccess = new UserDbAccess(context);

        // Retrofit is built here, but urlSelf and token_self are only needed when a request is
        // sent, so setEmpNo may run afterwards.
        apiInterface = setApiInterface();
        compositeDisposable = new CompositeDisposable();
        setEmpNo();
    }

    @Override
    public int getCount() {
        return listOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gathers the session data this adapter needs. It reads the username from LoginManagement,
     * then uses it to look up the employee number, name, family and access bit mask in the local
     * database. It also reads the organisation name shown in the dialog, the server base URL and
     * the token. Everything is read once, at construction.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        mgciManagement = new MgciManagement(context);

        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        oName = mgciManagement.getOName();
        userAccessSetting = userDbAccess.getUserAccessString(username);

        configManagement = new ConfigManagement(context);
        urlSelf = configManagement.getSelfUrl();

        tokenManagementSelf = new TokenManagementSelf(context);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * Caches the row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    public class ViewHolder{
        AppCompatTextView empnoName;
        AppCompatTextView foodName;
        AppCompatTextView count;
        LinearLayout layTransparent;

    }

    /**
     * Renders Value as a QR code bitmap with UTF-8 text, a one-module quiet zone and error
     * correction level L. Set modules get the black color resource and unset ones the icons color
     * resource. It returns null when the encoder rejects its arguments with
     * IllegalArgumentException. A WriterException is passed on to the caller.
     */
    public Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {

            // EnumMap is keyed by the hint enum that MultiFormatWriter reads; the UTF-8 character
            // set lets non-ASCII text be encoded.
            Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hintMap.put(EncodeHintType.MARGIN, 1);
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            MultiFormatWriter writer = new MultiFormatWriter();
            bitMatrix = writer.encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    QRcodeWidth,
                    QRcodeWidth, hintMap
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }

        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are laid out row by row: module (x, y) goes to index y * width + x. For example,
        // with width 350, module (2, 1) is at index 352.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                pixels[offset + x] = bitMatrix.get(x, y) ?
                        context.getResources().getColor(R.color.black) :context.getResources().getColor(R.color.icons);
            }
        }
        // ARGB_4444 uses two bytes per pixel, enough for a two-color image.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The row stride passed here is 350, the value of QRcodeWidth.
        bitmap.setPixels(pixels, 0, 350, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    /**
     * Sends the delivery DTO to the FoodDeliveryViaMobile path under urlSelf, with the token
     * passed separately. The call runs on the io scheduler and results arrive on the main thread,
     * so the observer can touch dialogs and toasts. The returned disposable is added to
     * compositeDisposable by the caller.
     */
    public DisposableObserver deliverdPresale(String token, DtoDeliveryFood dtoDeliveryFood) {

        return apiInterface.DeliverdPresale(urlSelf + "self/api/Monitoring/FoodDeliveryViaMobile", token, dtoDeliveryFood)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListUnDelivered());
    }

    /**
     * Binds one order row and installs the tap handler that builds the detail dialog. The handler
     * captures position, so each dialog always reads the order at that index in listOrders at tap
     * time.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null){
            holder = new ViewHolder();
            view= inflater.inflate(R.layout.list_row_orders,null);

            holder.empnoName = (AppCompatTextView)  view.findViewById(R.id.txtEmpNo);
            holder.foodName = (AppCompatTextView) view.findViewById(R.id.txtUnSuccessMessage);
            holder.count = (AppCompatTextView) view.findViewById(R.id.txtCount);
            holder.layTransparent = (LinearLayout) view.findViewById(R.id.layTransparence);


            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        // The typeface is set again on every bind because some rows switch to bold below. Without
        // this, a recycled view would keep bold text.
        holder.empnoName.setTypeface(iranSansTypeface);
        holder.foodName.setTypeface(iranSansTypeface);
        holder.count.setTypeface(iranSansTypeface);
        // indexOf returns -1 when the Persian-digit title is not in listRest; that value goes
        // straight to getColorRestCode.
        int restCode = listRest.indexOf(UIHelper.number2persian(listOrders.get(position).getRestTitle()));
        view.setBackgroundColor(UIHelper.getColorRestCode(context,restCode));

        // Rows are split into two groups. Group one is state 0, state 2, or state 1 with nothing
        // remaining. Group two is every other row, including state 1 with items left. The dialog
        // uses the same test to decide whether to show the QR code.
        if(listOrders.get(position).getInTearm() == 0 || listOrders.get(position).getInTearm() == 2 ||
                (listOrders.get(position).getInTearm() == 1 && listOrders.get(position).getRemaining() == 0)){

            if (listOrders.get(position).getInTearm() == 0) {
                // A state-0 row turns tomato red when its remaining count is between 1 and its
                // order count. For example, remaining 2 of 3 is red, while remaining 0 of 3 is
                // black.
                if ((listOrders.get(position).getRemaining() <= listOrders.get(position).getCount())
                        && listOrders.get(position).getRemaining() > 0) {

                    holder.empnoName.setTextColor(context.getResources().getColor(R.color.tomato_red));
                    holder.foodName.setTextColor(context.getResources().getColor(R.color.tomato_red));
                    holder.count.setTextColor(context.getResources().getColor(R.color.tomato_red));
                } else {
                    holder.empnoName.setTextColor(context.getResources().getColor(R.color.black));
                    holder.foodName.setTextColor(context.getResources().getColor(R.color.black));
                    holder.count.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
            else {
                holder.empnoName.setTextColor(context.getResources().getColor(R.color.black));
                holder.foodName.setTextColor(context.getResources().getColor(R.color.black));
                holder.count.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            // Open in-term rows are bold, black for main items and green otherwise. Each branch
            // sets all three colors, so recycled views never keep a stale color.
            if (listOrders.get(position).isMain()) {
                holder.empnoName.setTextColor(context.getResources().getColor(R.color.black));
                holder.foodName.setTextColor(context.getResources().getColor(R.color.black));
                holder.count.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.empnoName.setTextColor(context.getResources().getColor(R.color.green));
                holder.foodName.setTextColor(context.getResources().getColor(R.color.green));
                holder.count.setTextColor(context.getResources().getColor(R.color.green));
            }

            holder.empnoName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.foodName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.count.setTypeface(Typeface.DEFAULT_BOLD);
        }

        holder.empnoName.setText(UIHelper.number2persian( listOrders.get(position).getEmpNo() +" "+ listOrders.get(position).getNameFamily()));
        holder.foodName.setText(UIHelper.number2persian(listOrders.get(position).getMealTitle()));
        holder.count.setText(UIHelper.number2persian(String.valueOf(listOrders.get(position).getCount())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new Dialog is built on every tap, so no view state carries over between taps.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_bg_white);
                dialog.setCancelable(true);

                dialog.setContentView(R.layout.dialog_delivery_main);

                final AppCompatImageView imgBarCode = (AppCompatImageView)dialog.findViewById(R.id.imgBarCode);
                final CircleImageView imgPersonel = (CircleImageView) dialog.findViewById(R.id.imgEmploy);
                final TextView txtOrgName = (AppCompatTextView) dialog.findViewById(R.id.txtOrgName);
                final AppCompatTextView txtDateNow = (AppCompatTextView) dialog.findViewById(R.id.txtDateNow);
                final AppCompatTextView txtMealName =(AppCompatTextView) dialog.findViewById(R.id.txtMealName);
                final TextView txtTermName = (AppCompatTextView) dialog.findViewById(R.id.txtTermName);
                final AppCompatTextView txtCountRest = (AppCompatTextView) dialog.findViewById(R.id.txtCountRest);
                final AppCompatTextView txtNameFamilyEmploy =  (AppCompatTextView) dialog.findViewById(R.id.txtNameFamilyEmploy);
                final AppCompatTextView txtEmployNo =  (AppCompatTextView) dialog.findViewById(R.id.txtEmployNo);
                final RelativeLayout layDetail = (RelativeLayout) dialog.findViewById(R.id.layDetail);
                final AppCompatButton btnDelivered = dialog.findViewById(R.id.btnDelivered);
                final RelativeLayout layContent = (RelativeLayout) dialog.findViewById(R.id.layContent);
                final AppCompatTextView txtRestTitle = (AppCompatTextView) dialog.findViewById(R.id.txtRestTitle);
                final TextView txtTermTimeReal = (AppCompatTextView) dialog.findViewById(R.id.txtTermTimeReal);
                final AppCompatTextView txtNimPorsTitle = (AppCompatTextView) dialog.findViewById(R.id.txtNimPorsTitle);
                final AppCompatTextView txtHealthyTitle = (AppCompatTextView) dialog.findViewById(R.id.txtHealthyTitle);
                final RelativeLayout layHealth = (RelativeLayout) dialog.findViewById(R.id.layHealth);
                final RelativeLayout layQuestion = (RelativeLayout) dialog.findViewById(R.id.layQuestion);
                final AppCompatButton btnBaleTozih = (AppCompatButton) dialog.findViewById(R.id.btnBaleTozih);
                final AppCompatButton btnKheyrTozih = (AppCompatButton) dialog.findViewById(R.id.btnKheyrTozih);
                final RelativeLayout layDeliveryTime = dialog.findViewById(R.id.layDeliveryTime);
                final RelativeLayout layDelivery = dialog.findViewById(R.id.layDelivery);
                final RelativeLayout layDelBy = dialog.findViewById(R.id.layDelBy);
                final TextView txtDeliveryTime = dialog.findViewById(R.id.txtDeliveryTime);
                final TextView txtDelBy = dialog.findViewById(R.id.txtDelBy);
                final TextView txtDelivery = dialog.findViewById(R.id.txtDelivery);
                final TextView txtDeliveryTitle = dialog.findViewById(R.id.txtDeliveryTitle);
                final TextView txtDelDetail = (TextView) dialog.findViewById(R.id.txtDelDetail);
                final TextView txtDeliveryLabel = (AppCompatTextView) dialog.findViewById(R.id.title_delivery);
                final  TextView txtDelOwnerMp = (TextView) dialog.findViewById(R.id.txtDelOwnerMp);

                layDetail.setVisibility(View.VISIBLE);
                txtOrgName.setTypeface(iranSansTypeface);
                txtDateNow.setTypeface(iranSansTypeface,Typeface.BOLD);
                txtMealName.setTypeface(iranSansTypeface,Typeface.BOLD);
                txtTermName.setTypeface(iranSansTypeface);
                txtTermTimeReal.setTypeface(iranSansTypeface);
                txtCountRest.setTypeface(iranSansTypeface,Typeface.BOLD);
                txtNameFamilyEmploy.setTypeface(iranSansTypeface,Typeface.BOLD);
                txtEmployNo.setTypeface(iranSansTypeface,Typeface.BOLD);
                btnDelivered.setTypeface(iranSansTypeface);
                txtRestTitle.setTypeface(iranSansTypeface);
                txtNimPorsTitle.setTypeface(iranSansTypeface);
                txtHealthyTitle.setTypeface(iranSansTypeface);
                txtDeliveryTime.setTypeface(iranSansTypeface);
                txtDelBy.setTypeface(iranSansTypeface);
                txtDelivery.setTypeface(iranSansTypeface);
                txtDeliveryTitle.setTypeface(iranSansTypeface);
                txtDelDetail.setTypeface(iranSansTypeface);
                txtDeliveryLabel.setTypeface(iranSansTypeface);

                // Sets the printer line from the restaurant info whose code matches the order.
                // With no printer name it shows the no-printer message. With isMp it shows the
                // printer name. Otherwise it shows the printer name plus the no-slip note. If no
                // restaurant matches, the text view keeps its layout default.
                for (DtoRestaurantInfo dto : listInfoRest) {
                    if (dto.getRestCode() == listOrders.get(position).getRestCode()) {
                        if (dto.getMpName() == null)
                            txtDelOwnerMp.setText("رستوران چاپگر ندارد، فیش صادر نمی شود.");
                         else if (dto.getMpName() != null)
                             if (dto.isMp())
                                    txtDelOwnerMp.setText("چاپگر " + dto.getMpName());
                             else
                                    txtDelOwnerMp.setText("چاپگر " + dto.getMpName() + " فیش صادر نمی شود.");
                    }
                }
                // This must run before the QR text, the meal title and the confirm handler are
                // built, because all three read listDeliveryAll in grouped mode. The list includes
                // the tapped order itself.
                if(!oneByOneDelivery) {
                    listDeliveryAll = new ArrayList<>();
                    for (PreSaleOrVisitCard dto : listOrders) {
                        if (dto.getEmpNo() == listOrders.get(position).getEmpNo()
                                && dto.getRestCode() == listOrders.get(position).getRestCode())
                            listDeliveryAll.add(dto);
                    }
                }

                // The health section appears for a half-portion order or a health type of "1". The
                // two titles inside it are then shown or hidden one by one.
                if(listOrders.get(position).isNimPors() || listOrders.get(position).getHealthType().equalsIgnoreCase("1"))
                    layHealth.setVisibility(View.VISIBLE);
                else
                    layHealth.setVisibility(View.GONE);


                if(listOrders.get(position).isNimPors())
                    txtNimPorsTitle.setVisibility(View.VISIBLE);
                else if(!listOrders.get(position).isNimPors())
                    txtNimPorsTitle.setVisibility(View.GONE);

                // Only "1" shows and "0" hides this title; any other health type leaves the
                // visibility from the layout.
                if(listOrders.get(position).getHealthType().equalsIgnoreCase("1" ))
                    txtHealthyTitle.setVisibility(View.VISIBLE);
                else if(listOrders.get(position).getHealthType().equalsIgnoreCase("0"))
                    txtHealthyTitle.setVisibility(View.GONE);

                String mealTitle = "";
                if (listOrders.get(position).getMealTitle()!=null)
                    mealTitle = listOrders.get(position).getMealTitle();

                String restTitle = "";
                if (listOrders.get(position).getRestTitle()!=null)
                    restTitle = listOrders.get(position).getRestTitle();

                if (listOrders.get(position).getSectionTitle()!=null)
                    listOrders.get(position).getSectionTitle();

                // Today's Persian (solar) date is formatted as year/MM/DD with zero padding. For
                // example, month 3 and day 7 of year 1402 become 1402/03/07.
                persianDate = new PersianDate();

                int month = persianDate.getShMonth();
                String monthh= String.valueOf(month);
                if (monthh.length()==1)
                    monthh="0"+String.valueOf(month);
                else
                    monthh= String.valueOf(month);

                int day = persianDate.getShDay();
                String dayy= String.valueOf(day);
                if (dayy.length()==1)
                    dayy="0"+String.valueOf(day);
                else
                    dayy= String.valueOf(day);

                String dateAll = persianDate.getShYear()+"/"+monthh+"/"+dayy;

                persianDate.getGrgYear();
                persianDate.getGrgMonth();
                persianDate.getGrgDay();

                String hour = String.valueOf(persianDate.getHour());
                String minute = String.valueOf(persianDate.getMinute());
                String hh, mm;

                // Adding int 0 to a String concatenates, so hour "9" becomes "09".
                if (hour.length()==1)
                    hh=0+hour;
                else
                    hh = hour;

                if (minute.length()==1)
                    mm=0+minute;
                else
                    mm= minute;

                // The time is stored as an HHmm integer. For example, 9:05 becomes "0905", which
                // parses to 905.
                timeDelivey = Integer.parseInt(hh.trim() + mm.trim());

                // Orders that are not open for delivery get no QR code and no confirm button. Open
                // in-term orders hide the delivery-detail sections and show the QR code instead.
                if(listOrders.get(position).getInTearm() == 0 || listOrders.get(position).getInTearm() == 2 ||
                        (listOrders.get(position).getInTearm() == 1 && listOrders.get(position).getRemaining() == 0)){
                    imgBarCode.setVisibility(View.GONE);
                    btnDelivered.setVisibility(View.GONE);

                } else{
                    layDeliveryTime.setVisibility(View.GONE);
                    layDelBy.setVisibility(View.GONE);
                    layDelivery.setVisibility(View.GONE);
                    // The confirm button is shown only when bit 13 of the user's access mask is
                    // set.
                    if(UIHelper.isBitSet(userAccessSetting, 13)) {
                        btnDelivered.setVisibility(View.VISIBLE);
                    } else{
                        btnDelivered.setVisibility(View.GONE);
                    }
                    imgBarCode.setVisibility(View.VISIBLE);
                    // The QR payload names the mode on its first line and lists the presale ids on
                    // the second. One-by-one gives "grouped:no\n[123]". Grouped mode relies on
                    // List.toString, so ids 12 and 15 give "grouped:yes\n[12, 15]".
                    String grouped;
                    if(oneByOneDelivery)
                        grouped = "grouped:no"+"\n"+"[" +listOrders.get(position).getPresaleId() +"]";
                    else{
                        List<Integer> list = new ArrayList<>();
                        for(int i =0; i<listDeliveryAll.size(); i++){
                            list.add(listDeliveryAll.get(i).getPresaleId());
                        }
                        grouped="grouped:yes"+"\n"+list;
                    }

                    try {
                        // A null result from TextToImageEncode clears the image. An encoder
                        // exception is only printed, leaving the image view empty.
                        bitmap = TextToImageEncode(grouped);
                        imgBarCode.setImageBitmap(bitmap);

                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

                // Delivered in-term orders (remaining 0) show the delivery person, the recorder
                // and the time. Each section hides itself when its value is null or empty, or when
                // the time is the all-zero sentinel "0001-01-01T00:00:00".
                if(listOrders.get(position).getInTearm() == 1){
                    if(listOrders.get(position).getRemaining() == 0) {
                        layDeliveryTime.setVisibility(View.VISIBLE);
                        layDelBy.setVisibility(View.VISIBLE);
                        layDelivery.setVisibility(View.VISIBLE);
                        if(listOrders.get(position).getDeliveryNameFamily() != null ){
                            if(listOrders.get(position).getDeliveryNameFamily().equalsIgnoreCase("") ){
                                layDelivery.setVisibility(View.GONE);
                            }else {
                                layDelivery.setVisibility(View.VISIBLE);
                                txtDelivery.setText(listOrders.get(position).getDeliveryNameFamily());
                            }
                        }else
                            layDelivery.setVisibility(View.GONE);

                        if(listOrders.get(position).getDelByNameFamily() != null){
                            if(listOrders.get(position).getDelByNameFamily().equalsIgnoreCase("")){
                                layDelBy.setVisibility(View.GONE);
                            } else {
                                layDelBy.setVisibility(View.VISIBLE);
                                txtDelBy.setText(listOrders.get(position).getDelByNameFamily());
                            }
                        } else
                            layDelBy.setVisibility(View.GONE);

                        if (listOrders.get(position).getDeliveryTime() != null){
                            if(listOrders.get(position).getDeliveryTime().equalsIgnoreCase("0001-01-01T00:00:00")){
                                layDeliveryTime.setVisibility(View.GONE);
                            } else {
                                layDeliveryTime.setVisibility(View.VISIBLE);
                                txtDeliveryTime.setText(UIHelper.number2persian( UIHelper.splitDateTime(listOrders.get(position).getDeliveryTime())));
                            }
                        } else
                            layDeliveryTime.setVisibility(View.GONE);


                    } else if(listOrders.get(position).getRemaining() != 0){
                        layDeliveryTime.setVisibility(View.GONE);
                        layDelBy.setVisibility(View.GONE);
                        layDelivery.setVisibility(View.GONE);
                    }
                } else if(listOrders.get(position).getInTearm() == 0){
                    if(listOrders.get(position).getRemaining() == 0) {
                        layDeliveryTime.setVisibility(View.VISIBLE);
                        layDelBy.setVisibility(View.VISIBLE);
                        layDelivery.setVisibility(View.VISIBLE);
                        if(listOrders.get(position).getDeliveryNameFamily().equalsIgnoreCase("") ){
                            layDelivery.setVisibility(View.GONE);
                        }else {
                            layDelivery.setVisibility(View.VISIBLE);
                            txtDelivery.setText(listOrders.get(position).getDeliveryNameFamily());
                        }

                        if(listOrders.get(position).getDelByNameFamily().equalsIgnoreCase("")){
                            layDelBy.setVisibility(View.GONE);
                        } else {
                            layDelBy.setVisibility(View.VISIBLE);
                            txtDelBy.setText(listOrders.get(position).getDelByNameFamily());
                        }

                        if(listOrders.get(position).getDeliveryTime().equalsIgnoreCase("0001-01-01T00:00:00")){
                            layDeliveryTime.setVisibility(View.GONE);
                        } else {
                            layDeliveryTime.setVisibility(View.VISIBLE);
                            txtDeliveryTime.setText(UIHelper.number2persian( UIHelper.splitDateTime(listOrders.get(position).getDeliveryTime())));
                        }
                    } else if(listOrders.get(position).getRemaining() != 0){
                        layDeliveryTime.setVisibility(View.GONE);
                        layDelBy.setVisibility(View.GONE);
                        layDelivery.setVisibility(View.GONE);
                    }

                } else if(listOrders.get(position).getInTearm() == 2){
                    layDeliveryTime.setVisibility(View.GONE);
                    layDelBy.setVisibility(View.GONE);
                    layDelivery.setVisibility(View.GONE);
                }
                // Confirming takes two steps. The first tap reveals the yes/no question and hides
                // the button; INVISIBLE rather than GONE keeps the layout from shifting. The yes
                // and no handlers are attached on every first tap, replacing any earlier ones.
                btnDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layQuestion.setVisibility(View.VISIBLE);
                        btnDelivered.setVisibility(View.INVISIBLE);
                        btnBaleTozih.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DtoDeliveryFood dtoDeliveryFood = new DtoDeliveryFood();
                                // One-by-one sends the tapped order's single presale id with
                                // grouped set to false. Grouped mode copies every id from
                                // listDeliveryAll into a fresh array and leaves the grouped flag
                                // at the DTO's default.
                                if(oneByOneDelivery) {
                                    presaleId = listOrders.get(position).getPresaleId();
                                    presaleIdes[0]=presaleId;
                                    dtoDeliveryFood.setPresaleIdes(presaleIdes);
                                    dtoDeliveryFood.setGrouped(false);
                                } else {
                                    int[] presaleIds = new int[listDeliveryAll.size()];
                                    for (int i = 0; i < listDeliveryAll.size(); i++) {
                                        presaleIds[i] = listDeliveryAll.get(i).getPresaleId();
                                    }
                                    dtoDeliveryFood.setPresaleIdes(presaleIds);
                                }

                                // The progress dialog must exist before the request is subscribed,
                                // because the observer dismisses it in onNext and onError. The
                                // detail dialog then closes at once, and the reply is handled only
                                // by the observer.
                                showDialog();
                                compositeDisposable.add(deliverdPresale(token_self, dtoDeliveryFood));
                                dialog.dismiss();
                            }
                        });

                        // Declining hides the question and brings the confirm button back, so the
                        // flow can start again.
                        btnKheyrTozih.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layQuestion.setVisibility(View.GONE);
                                btnDelivered.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                // The field is named with the outer-class prefix because a local CircleImageView
                // of the same name shadows it here. The thumbnail is a Base64 string.
                // BitmapFactory returns null for bytes it cannot decode, which clears the image.
                OrderNotDeliveryTodayTermAdapter.this.imgPersonel = listOrders.get(position).getThumbnailImg();
                if(OrderNotDeliveryTodayTermAdapter.this.imgPersonel == null)
                    imgPersonel.setVisibility(View.GONE);
                else {
                    byte[] decodedString = Base64.decode(OrderNotDeliveryTodayTermAdapter.this.imgPersonel, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imgPersonel.setImageBitmap(decodedByte);
                }

                txtOrgName.setText(oName);
                txtDateNow.setText(UIHelper.number2persian(dateAll)+ "  ");
                txtTermName.setText(listOrders.get(position).getTermTitle());
                // Fills startTerm and endTerm from the order's term title before they are
                // formatted into the "(start to end)" label on the next line.
                getTimesTerm(listOrders.get(position).getTermTitle());

                txtTermTimeReal.setText("("+UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(startTerm))).trim()
                        +" الی "+UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(endTerm))).trim()+")");

                // Grouped mode joins the meal titles of all grouped orders with " - ". For
                // example, titles A and B become "A - B", with no separator after the last one.
                if(oneByOneDelivery)
                    txtMealName.setText(listOrders.get(position).getMealTitle());
                else {
                    String mealName = "";
                    for(int i =0; i<listDeliveryAll.size(); i++){
                        mealName += listDeliveryAll.get(i).getMealTitle();
                        if(i != listDeliveryAll.size()-1)
                            mealName +=" - ";
                    }
                    txtMealName.setText(mealName);
                }

                // States 0 and 2 show the ordered count, and only when it is above 1. State 1
                // shows the remaining count when above 1. Any other state leaves the view as
                // inflated.
                if(listOrders.get(position).getInTearm() == 0 || listOrders.get(position).getInTearm() == 2) {
                    if(listOrders.get(position).getCount() > 1 ) {
                        txtCountRest.setVisibility(View.VISIBLE);
                        txtCountRest.setText("تعداد سفارش: "+ UIHelper.number2persian(String.valueOf(listOrders.get(position).getCount())) + " عدد");
                    } else
                        txtCountRest.setVisibility(View.GONE);
                } else if(listOrders.get(position).getInTearm() == 1){
                    if(listOrders.get(position).getRemaining() > 1) {
                        txtCountRest.setVisibility(View.VISIBLE);
                        txtCountRest.setText(UIHelper.number2persian(String.valueOf(listOrders.get(position).getRemaining())) + " عدد");
                    } else
                        txtCountRest.setVisibility(View.GONE);
                }
                txtNameFamilyEmploy.setText(listOrders.get(position).getNameFamily());
                txtEmployNo.setText(UIHelper.number2persian(String.valueOf(listOrders.get(position).getEmpNo())));
                txtRestTitle.setText(UIHelper.number2persian(String.valueOf(listOrders.get(position).getRestTitle())));
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Scans every term and takes the start and end times of the last one whose title matches
     * myTerm, ignoring case. With no match, startTerm and endTerm keep whatever the previous call
     * left, or 0 before any match.
     */
    public void getTimesTerm(String myTerm){
        for (int i = 0 ; i<listTerm.size(); i++){
            if(listTerm.get(i).getTermTitle().equalsIgnoreCase(myTerm)){
                startTerm = listTerm.get(i).getStartTime();
                endTerm = listTerm.get(i).getEndTime();
            }
        }
    }

    /**
     * Builds the observer for one delivery request. On a successful reply it reads only the first
     * element of the body. It toasts the first success message, then the first failure message, so
     * both can appear, and then asks the owner to refresh the list. Replies with codes 400 and 404
     * are passed to ErrorUtils. Any other failing code only dismisses the progress dialog.
     */
    public DisposableObserver<Response<List<DtoResultFoodDelivery>>> observerListUnDelivered() {
        return new DisposableObserver<Response<List<DtoResultFoodDelivery>>>() {

            @Override
            public void onNext(Response<List<DtoResultFoodDelivery>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    listFoodDeliveryResult=response.body();

                    // The success and failure lists are each checked for null and for being empty
                    // before element 0 is read, so an empty list shows no toast.
                    if(listFoodDeliveryResult.get(0).getListIsSuccessful() != null && listFoodDeliveryResult.get(0).getListIsSuccessful().size() != 0)
                        UIHelper.showToast(context, listFoodDeliveryResult.get(0).getListIsSuccessful().get(0).getErrorMessage(), "success");
                    if(listFoodDeliveryResult.get(0).getListUnSuccessful() != null && listFoodDeliveryResult.get(0).getListUnSuccessful().size() != 0)
                        UIHelper.showToast(context, listFoodDeliveryResult.get(0).getListUnSuccessful().get(0).getErrorMessage(), "error");

                    // The refresh runs only after a successful reply, so a failed request leaves
                    // the list as it was.
                    iRefresh.onRefresh(true);

                } else {
                    switch (response.code()) {
                        case 400:
                           ErrorUtils.parseError(context, response);
                            break;
                        case 404:
                            ErrorUtils.parseError(context, response);
                            break;
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures show a fixed server-connection error saying the delivery was
                // not recorded. No refresh is triggered.
                progressDialog.dismiss();
                e.printStackTrace();
                UIHelper.showToast(context, "خطا در ارتباط با سرور، تحویل ثبت نشد.", "error");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public ApiInterface setApiInterface() {
        // Creates the API interface from ApiClient's Retrofit instance, using the arguments 15, 15
        // and true.
        return ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
    }

    /**
     * Shows an indeterminate progress dialog and stores it in progressDialog, replacing any
     * earlier reference, so a callback dismisses the most recently shown one.
     */
    public void showDialog() {
        progressDialog = ProgressDialog.show(context, "", "در حال دریافت اطلاعات...", true);
    }
}
