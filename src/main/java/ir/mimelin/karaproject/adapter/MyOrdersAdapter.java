/*
 * Binds a list of meal orders to reusable list rows, choosing each row's colours, buttons and
 * labels from the order's inTerm code (0, 1 or 2) and from how its remaining count compares with
 * its ordered count. The constructor loads the signed-in user's employee number, name, family,
 * organisation name and stored photo once, and the per-row dialogs reuse them. A row's barcode
 * button opens a dialog with a QR code that TextToImageEncode builds from the order's presale id,
 * and its receipt button opens the same layout with delivery details instead. Its error button
 * opens that layout with only a message shown. The fields niabatiState, startTerm and endTerm are
 * shared scratch state, so each handler resets niabatiState from its own order and calls
 * getTimesTerm before it reads the term times.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ImageManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoOrder;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.TermModel;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

/**
 * Covers the Resources.getColor(int) calls used for every row and dialog colour below.
 */
@SuppressWarnings("deprecation")
public class MyOrdersAdapter extends BaseAdapter {
    /**
     * Loaded once in the constructor from the app assets and applied to every text view in rows
     * and dialogs.
     */
    private Typeface san;
    /**
     * Each row and click handler indexes into this list by position, and getView also writes a
     * background colour back into each order as it binds it.
     */
    private List<DtoOrder> list_Order;
    private Context context;
    /**
     * Holds the most recent QR image; each barcode click overwrites it.
     */
    private Bitmap bitmap;
    private Activity activity;
    private UserDbAccess userDbAccess;
    private LayoutInflater inflater;
    /**
     * nameFamilyBarcode is set on each barcode click, either to the proxy name on the order or to
     * name + " " + family. username, name, family and oName are filled once by setEmpNo.
     */
    private String nameFamilyBarcode,  username, family, name, oName;
    private String imgPersonel;
    private LoginManagement loginManagement;
    private MgciManagement mgciManagement;
    private ImageManagement imageManagement;
    private PersianDate persianDate;
    /**
     * startTerm and endTerm are written only by getTimesTerm. empNo is set once in setEmpNo, and
     * empNoBarcode is set on each barcode click.
     */
    private int startTerm, endTerm, empNo, empNoBarcode;
    /**
     * True when the order being handled has a non-zero getEmpNoNiabati. One field serves all rows,
     * and a click can come after other rows were bound, so every reader recomputes it first.
     */
    private boolean niabatiState;
    /**
     * Its size decides whether rows show the restaurant name, and the barcode dialog searches it
     * by rest code for printer details.
     */
    private List<DtoRestaurantInfo> listRest;
    /**
     * Searched by term title in getTimesTerm to find a term's start and end times.
     */
    private List<TermModel> listTerm;

    /**
     * Stores the three list references as given and loads the font, then creates the inflater and
     * the user database access. It calls setEmpNo last because setEmpNo queries userDbAccess.
     */
    public MyOrdersAdapter(Activity activity, Context context, List<DtoOrder> list_Order, List<TermModel> listTerm, List<DtoRestaurantInfo> listRest) {
        this.activity = activity;
        this.context = context;
        this.list_Order = list_Order;
        this.listTerm = listTerm;
        this.listRest = listRest;
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
        userDbAccess = new UserDbAccess(context);
        // Must stay after userDbAccess is created, or the lookups inside setEmpNo would run on a
        // null field.
        setEmpNo();// username is setting in this method!
    }

    /**
     * Reads the username from the LoginManagement singleton, then looks up that user's employee
     * number, name and family in the local user database. The organisation name comes from
     * MgciManagement and the photo string from ImageManagement. These values are fixed for the
     * adapter's lifetime, so showing another user requires a new adapter.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        mgciManagement = new MgciManagement(context);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        oName = mgciManagement.getOName();
        imageManagement = new ImageManagement(context);
        // The dialogs decode this as Base64 text with Base64.DEFAULT. A null value makes them hide
        // the photo view.
        imgPersonel = imageManagement.getImg();
    }

    /**
     * image for barcode
     */
    public static final int QRcodeWidth = 350;

    /**
     * Encodes value as a QR code with UTF-8 text, a one-module margin and error correction level
     * L, requesting QRcodeWidth (350) pixels on each side. It then paints each module black or
     * white from colour resources into an ARGB_4444 bitmap. It returns null when the writer
     * rejects the input with IllegalArgumentException, and WriterException goes to the caller,
     * which catches it in the barcode click.
     */
    public Bitmap TextToImageEncode(String value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // An EnumMap keyed by hint type carries the encoder options into
            // MultiFormatWriter.encode.
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            // The returned matrix can differ from the requested 350 by 350, so the loop below
            // reads the real width and height from the matrix.
            bitMatrix = new MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, QRcodeWidth, QRcodeWidth, hints);
        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;
        }

        /**
         * check barcode height and width
         */
        int bitMatrixWidth = bitMatrix.getWidth();

        // Height and width together size the flat pixel array and bound both loops.
        int bitMatrixHeight = bitMatrix.getHeight();

        // Row-major layout, so pixel (x, y) lives at y * width + x. With width 350, pixel (2, 1)
        // is at index 352.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Start index of row y in the flat array.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {
                // A set matrix bit becomes colorBlack and a clear bit colorWhite; both colours are
                // looked up from resources for each pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ? context.getResources().
                        getColor(R.color.colorBlack) : context.getResources().getColor(R.color.colorWhite);
            }
        }

        // ARGB_4444 uses two bytes per pixel, which is enough for a two-colour code.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        // The stride argument is QRcodeWidth, so each row of the array is read at an offset of y *
        // 350.
        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    /**
     * One row per order, and an empty list shows no rows.
     */
    @Override
    public int getCount() {
        return list_Order.size();
    }

    /**
     * Returns the position itself as an Integer, not the DtoOrder, so callers that need the order
     * must index list_Order directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans every term and compares titles ignoring case. If several titles match, the last match
     * wins. With no match, startTerm and endTerm keep whatever an earlier call set, or 0 before
     * any call, so callers must run this just before they read them.
     */
    public void getTimesTerm(String termName) {
        for (int i = 0; i < listTerm.size(); i++) {
            if (listTerm.get(i).getTermTitle().equalsIgnoreCase(termName)) {
                startTerm = listTerm.get(i).getStartTime();
                endTerm = listTerm.get(i).getEndTime();
            }
        }
    }
    /**
     * Inflates list_reserve_mine only when no recycled view is offered and caches its children in
     * a ViewHolder kept as the view's tag. Because views are recycled, every branch must set
     * visibility, text and colour explicitly, or a row keeps the look of the order it showed
     * before.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent is why InflateParams is suppressed above.
            convertView = inflater.inflate(R.layout.list_reserve_mine, null);
            holder.btnQRCode = (AppCompatButton) convertView.findViewById(R.id.btnOrderMyReserved_qrcode);
            holder.btnShowFish = (AppCompatButton) convertView.findViewById(R.id.btnOrderMyReserved_Back);
            holder.countRemain = (AppCompatTextView) convertView.findViewById(R.id.tvMyCount);
            holder.restName = (AppCompatTextView) convertView.findViewById(R.id.tvRestName);
            holder.mealName = (AppCompatTextView) convertView.findViewById(R.id.tvMyRowRestaurant);
            holder.layRow = (LinearLayout) convertView.findViewById(R.id.layMainRow);
            holder.btnError = (AppCompatButton) convertView.findViewById(R.id.btnErrorStatus);
            holder.layRestName = (RelativeLayout) convertView.findViewById(R.id.layRestName);
            holder.lineRest = (LinearLayout) convertView.findViewById(R.id.lineRestaurant);

            // The tag lets later calls with a recycled view skip all the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reapplying the plain typeface on every bind clears the bold style that the in-term
        // branch may have left on a recycled view.
        holder.btnQRCode.setTypeface(san);
        holder.btnShowFish.setTypeface(san);
        holder.countRemain.setTypeface(san);
        holder.restName.setTypeface(san);
        holder.mealName.setTypeface(san);
        // connect to card view
        holder.mealName.setText(list_Order.get(position).getMealName());

        // this condition for show/hide rest name
        if (listRest.size() > 1) {
            // More than one restaurant shows the restaurant name and its divider line. With zero
            // or one restaurant, the else branch hides both.
            holder.layRestName.setVisibility(View.VISIBLE);
            holder.lineRest.setVisibility(View.VISIBLE);
            holder.restName.setText(UIHelper.number2persian(list_Order.get(position).getRestName()));
        } else if (listRest.size() <= 1) {
            holder.layRestName.setVisibility(View.GONE);
            holder.lineRest.setVisibility(View.GONE);
        }

        // Remaining count, shown with Persian digits through UIHelper.number2persian.
        holder.countRemain.setText(UIHelper.number2persian(String.valueOf(list_Order.get(position).getRemaining())));
        // Hidden by default on every bind; only the in-term branch with remaining above count
        // shows it again.
        holder.btnError.setVisibility(View.GONE);

        // niabati: the order belongs to another employee
        if (list_Order.get(position).getEmpNoNiabati() != 0) {
            niabatiState = true;
        } else {
            niabatiState = false;
        }

        /**
         *
         * this equal to past order!
         *
         */
        if (list_Order.get(position).getInTerm() == 0) {
            // inTerm 0: the colour is stored on the order object, not on layRow. The barcode
            // button is hidden and the receipt button is shown.
            list_Order.get(position).setBackgroundColor(context.getResources().getColor(R.color.colorPastOrder));
            holder.btnQRCode.setVisibility(View.GONE);
            holder.btnShowFish.setVisibility(View.VISIBLE);
            // For a proxy order the receipt button shows the proxy's name and employee number at
            // text size 12; otherwise it shows a fixed label at size 14.
            if (niabatiState) {
                // Names longer than 8 characters are cut to their first 8 and followed by "... "
                // and the number. A 12-character name gives 8 characters, "... ", then the
                // employee number, while a 6-character name is joined to the number with a single
                // space.
                if (list_Order.get(position).getNameFamilyNiabati().length() > 8) {
                    holder.btnShowFish.setText(UIHelper.number2persian(list_Order.get(position).getNameFamilyNiabati().substring(0,8))+"... "+
                            UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                }else {
                    holder.btnShowFish.setText(UIHelper.number2persian( list_Order.get(position).getNameFamilyNiabati())+" "+
                            UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                }
                holder.btnShowFish.setTextSize(12);
            }else {
                holder.btnShowFish.setText("\u0645\u062a\u0646 \u0641\u06cc\u0634");
                holder.btnShowFish.setTextSize(14);
            }
            // When remaining is at most count and not zero, the receipt button text is set to the
            // fixed label whether or not it was a proxy order, and the row text turns yellow.
            if (list_Order.get(position).getRemaining() <= list_Order.get(position).getCount()) {
                if (list_Order.get(position).getRemaining() != 0) {
                    /*
                    *valid
                    */
                    holder.btnShowFish.setText("\u0645\u062a\u0646 \u0641\u06cc\u0634");
                    holder.mealName.setTextColor(context.getResources().getColor(R.color.LightGoldenrodYellow));
                    holder.restName.setTextColor(context.getResources().getColor(R.color.LightGoldenrodYellow));
                    holder.countRemain.setTextColor(context.getResources().getColor(R.color.LightGoldenrodYellow));
                } else if (list_Order.get(position).getRemaining() == 0) {
                    /*
                    * fish delivered
                    */
                    /*
                    * order must be disable!
                    */
                    holder.btnShowFish.setText("\u062a\u062d\u0648\u06cc\u0644 \u0634\u062f\u0647");
                    // Remaining 0 means the order was delivered: the button gets a different fixed
                    // label and the row text turns black.
                    holder.mealName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    holder.restName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    holder.countRemain.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            } else {
                // Remaining above count: only the text turns black, and the buttons keep the state
                // set above.
                holder.mealName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.restName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.countRemain.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

        }
        /**
         *
         * this equal to term order!
         *
         */
        else if (list_Order.get(position).getInTerm() == 1) {
            // inTerm 1 is the current term. The order's stored background is white, and the row
            // colours depend on remaining against count.
            list_Order.get(position).setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            /*
             * condition for order color, because real order is now!
             */
            if (list_Order.get(position).getRemaining() <= list_Order.get(position).getCount()) {
                /*
                 * if remaining not equal to 0
                 */
                if (list_Order.get(position).getRemaining() != 0) {
                    /*
                     * change color of row
                     */
                    holder.layRow.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    /*
                    * if is Main color is black else orange color
                     */
                    if (list_Order.get(position).isMain()) {
                        // With remaining between 1 and count, main meals use black text and other
                        // meals use deep orange, then all three texts turn bold.
                        holder.mealName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                        holder.restName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                        holder.countRemain.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    } else {
                        holder.mealName.setTextColor(context.getResources().getColor(R.color.OrangeDeep));
                        holder.restName.setTextColor(context.getResources().getColor(R.color.OrangeDeep));
                        holder.countRemain.setTextColor(context.getResources().getColor(R.color.OrangeDeep));
                    }

                    // Bold is undone on the next bind by the plain setTypeface calls at the top of
                    // getView.
                    holder.mealName.setTypeface(san, Typeface.BOLD);
                    holder.restName.setTypeface(san, Typeface.BOLD);
                    holder.countRemain.setTypeface(san, Typeface.BOLD);

                    // show qr code
                    holder.btnQRCode.setVisibility(View.VISIBLE);
                    // Only the barcode button is shown for a current order with servings left.
                    holder.btnShowFish.setVisibility(View.GONE);

                    // Same proxy label rule as the receipt button: more than 8 characters are cut
                    // and followed by "... " and the number, at size 12. Otherwise the fixed
                    // barcode label is shown at size 14.
                    if (niabatiState) {
                        if (list_Order.get(position).getNameFamilyNiabati().length() > 8) {
                            holder.btnQRCode.setText(UIHelper.number2persian(list_Order.get(position).getNameFamilyNiabati().substring(0,8))+"... "+
                                    UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                        }else {
                            holder.btnQRCode.setText(UIHelper.number2persian( list_Order.get(position).getNameFamilyNiabati())+" "+
                                    UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                        }
                        holder.btnQRCode.setTextSize(12);

                    }else {
                        holder.btnQRCode.setText("\u0628\u0627\u0631\u06a9\u062f");
                        holder.btnQRCode.setTextSize(14);
                    }

                } else if (list_Order.get(position).getRemaining() == 0) {
                    /*
                     * order must be done!
                     */
                    /*
                     * change color to gray
                     */
                    holder.mealName.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                    // Remaining 0 in the current term turns the text grey and swaps the barcode
                    // button for the receipt button.
                    holder.restName.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                    holder.countRemain.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                    /*
                    * show fish
                    */
                    holder.btnShowFish.setVisibility(View.VISIBLE);
                    holder.btnQRCode.setVisibility(View.GONE);
                    // Proxy orders label the receipt button with name and number under the same
                    // 8-character rule; others get the fixed receipt label.
                    if (niabatiState) {
                        if (list_Order.get(position).getNameFamilyNiabati().length() > 8) {
                            holder.btnShowFish.setText(UIHelper.number2persian(list_Order.get(position).getNameFamilyNiabati().substring(0,8))+"... "+
                                    UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                        }else {
                            holder.btnShowFish.setText(UIHelper.number2persian( list_Order.get(position).getNameFamilyNiabati())+" "+
                                    UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                        }
                        holder.btnShowFish.setTextSize(12);
                    }else {
                        holder.btnShowFish.setText("\u0645\u062a\u0646 \u0641\u06cc\u0634");
                        holder.btnShowFish.setTextSize(14);
                    }
                }
            } else {
                /*
                * error status
                 */
                if (list_Order.get(position).getRemaining() > list_Order.get(position).getCount()) {
                    // This runs when remaining exceeds count. The text turns dark red, both action
                    // buttons are hidden, and only the error button is shown.
                    holder.mealName.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                    holder.restName.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                    holder.countRemain.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

                    holder.btnShowFish.setVisibility(View.GONE);
                    holder.btnQRCode.setVisibility(View.GONE);
                    // show error button
                    holder.btnError.setVisibility(View.VISIBLE);
                }
            }
        }
        // backup reserve
        else if (list_Order.get(position).getInTerm() == 2) {
            // inTerm 2 is a backup reservation: backup colour on the order, receipt button only,
            // black text.
            list_Order.get(position).setBackgroundColor(context.getResources().getColor(R.color.backUpReserve));
            /*
             *  hide qr code
             */
            holder.btnQRCode.setVisibility(View.GONE);
            /*
             * show fish
             */
            holder.btnShowFish.setVisibility(View.VISIBLE);
            // Same proxy label rule as the other receipt branches: text size 12 with name and
            // number, or the fixed label at 14.
            if (niabatiState) {
                if (list_Order.get(position).getNameFamilyNiabati().length() > 8) {
                    holder.btnShowFish.setText(UIHelper.number2persian(list_Order.get(position).getNameFamilyNiabati().substring(0,8))+"... "+
                            UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                }else {
                    holder.btnShowFish.setText(UIHelper.number2persian( list_Order.get(position).getNameFamilyNiabati())+" "+
                            UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));
                }
                holder.btnShowFish.setTextSize(12);
            }else {
                holder.btnShowFish.setText("\u0645\u062a\u0646 \u0641\u06cc\u0634");
                holder.btnShowFish.setTextSize(14);
            }

            // Any inTerm value other than 0, 1 or 2 matches no branch, so the row keeps the
            // colours and buttons of its recycled view.
            holder.mealName.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.restName.setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.countRemain.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        // error button
        holder.btnError.setOnClickListener(new View.OnClickListener() {
            // Each bind sets a new listener, replacing the one a recycled view held for its
            // previous order.
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(context);
                // The title feature must be requested before setContentView adds content to the
                // window.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.fish_context_dialog);
                /*
                * found view
                */
                RelativeLayout showData = (RelativeLayout) dialog.findViewById(R.id.layContent);
                AppCompatTextView txtMessage = (AppCompatTextView) dialog.findViewById(R.id.tvErrorDialog);

                // The shared fish_context_dialog layout is reused with its content area hidden, so
                // only the error text shows.
                showData.setVisibility(View.GONE);
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setTypeface(san);
                dialog.show();
            }
        }); // btnError_click
        // barcode button
        holder.btnQRCode.setOnClickListener(new View.OnClickListener() {

            // The handler captures position, so a click reads the order for the row as it was
            // bound.
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The dialog is built the same way as the error dialog: no title, white
                // background, cancelable, same layout.
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.fish_context_dialog);
                /*
                 * found view
                 */
                AppCompatImageView qRcode = (AppCompatImageView) dialog.findViewById(R.id.imgProfileFish);
                CircleImageView personImage = (CircleImageView) dialog.findViewById(R.id.imgProfile);
                AppCompatTextView txtCompany = (AppCompatTextView) dialog.findViewById(R.id.tvCompanyNameFish);
                AppCompatTextView tvDate = (AppCompatTextView) dialog.findViewById(R.id.tvDateFish);
                AppCompatTextView tvFood = (AppCompatTextView) dialog.findViewById(R.id.tvFoodFish);
                AppCompatTextView tvTerm = (AppCompatTextView) dialog.findViewById(R.id.tvTermFish);

                AppCompatTextView tvCount = (AppCompatTextView) dialog.findViewById(R.id.tvCountFish);
                AppCompatTextView tvName = (AppCompatTextView) dialog.findViewById(R.id.tvNameFish);
                AppCompatTextView tvID = (AppCompatTextView) dialog.findViewById(R.id.tvIdFish);
                // content layout
                RelativeLayout showData = (RelativeLayout) dialog.findViewById(R.id.layContent);
                AppCompatButton btnDelete = (AppCompatButton) dialog.findViewById(R.id.btnDeleteFishDialog);
                // restaurant layout
                RelativeLayout layRest = (RelativeLayout) dialog.findViewById(R.id.layRestaurantFish);
                TextView restText = (AppCompatTextView) dialog.findViewById(R.id.tvRestName);


                TextView tvTime = (AppCompatTextView) dialog.findViewById(R.id.tvTimeFish);

                AppCompatTextView tvNimPros = (AppCompatTextView) dialog.findViewById(R.id.tvNimPors);
                AppCompatTextView tvBimar = (AppCompatTextView) dialog.findViewById(R.id.tvBimar);

                RelativeLayout nimLay = (RelativeLayout) dialog.findViewById(R.id.layNimPros);

                RelativeLayout deliveryTime = (RelativeLayout) dialog.findViewById(R.id.layDeliveryTime);
                RelativeLayout deliveryBy = (RelativeLayout) dialog.findViewById(R.id.layDeliveryBy);
                RelativeLayout deliverName = (RelativeLayout) dialog.findViewById(R.id.layDeliveryName);

                TextView tvPrintName = (AppCompatTextView) dialog.findViewById(R.id.tvPrinterName);

                // This dialog shows the content area with the QR code but hides all three delivery
                // rows and the delete button.
                showData.setVisibility(View.VISIBLE);

                deliveryTime.setVisibility(View.GONE);
                deliveryBy.setVisibility(View.GONE);
                deliverName.setVisibility(View.GONE);

                // hide delete button
                btnDelete.setVisibility(View.GONE);

                // Date, food, count, name and ID are bold; the other texts use the plain typeface.
                txtCompany.setTypeface(san);
                tvDate.setTypeface(san, Typeface.BOLD);
                tvFood.setTypeface(san, Typeface.BOLD);
                tvTerm.setTypeface(san);
                tvCount.setTypeface(san, Typeface.BOLD);

                tvName.setTypeface(san, Typeface.BOLD);
                tvID.setTypeface(san, Typeface.BOLD);
                btnDelete.setTypeface(san);
                // layout restaurant
                restText.setTypeface(san);
                // terms time
                tvTime.setTypeface(san);
                tvNimPros.setTypeface(san);
                tvBimar.setTypeface(san);

                // check printer for restaurant
                for (DtoRestaurantInfo dto : listRest) {
                    // Finds the restaurant with the same rest code. A null printer name gives a
                    // fixed message, and otherwise isMp picks one of two fixed texts around the
                    // printer name. With no matching restaurant, tvPrintName keeps its layout
                    // text.
                    if (dto.getRestCode() == list_Order.get(position).getRestCode()) {
                        /*
                * if printer name null
                 */
                        if (dto.getMpName() == null) {
                            tvPrintName.setText("\u0631\u0633\u062a\u0648\u0631\u0627\u0646 \u0686\u0627\u067e\u06af\u0631 \u0646\u062f\u0627\u0631\u062f\u060c \u0641\u06cc\u0634 \u0635\u0627\u062f\u0631 \u0646\u0645\u06cc \u0634\u0648\u062f.");
                        } else if (dto.getMpName() != null) {
                            if (dto.isMp()) {
                                tvPrintName.setText("\u0686\u0627\u067e\u06af\u0631 " + dto.getMpName());
                            } else {
                                tvPrintName.setText("\u0686\u0627\u067e\u06af\u0631 " + dto.getMpName() + " \u0641\u06cc\u0634 \u0635\u0627\u062f\u0631 \u0646\u0645\u06cc \u0634\u0648\u062f.");
                            }
                        }
                    }
                }

                // Recomputed here because binding other rows may have changed the shared flag
                // since this row was bound.
                if (list_Order.get(position).getEmpNoNiabati() != 0) {
                    niabatiState = true;
                } else {
                    niabatiState = false;
                }
                // visible item
                if (list_Order.get(position).isNimPors() || list_Order.get(position).getHealthType() == 1) {
                    // The container shows when the order is a half portion or healthType is 1, and
                    // the two flags below toggle their own labels inside it.
                    nimLay.setVisibility(View.VISIBLE);
                } else if (!list_Order.get(position).isNimPors() && list_Order.get(position).getHealthType() != 1) {
                    nimLay.setVisibility(View.GONE);
                }

                if (list_Order.get(position).isNimPors()) {
                    tvNimPros.setVisibility(View.VISIBLE);
                } else if (!list_Order.get(position).isNimPors()) {
                    tvNimPros.setVisibility(View.GONE);
                }

                // Only healthType 1 and 0 are handled; any other value leaves tvBimar as the
                // layout set it.
                if (list_Order.get(position).getHealthType() == 1) {
                    tvBimar.setVisibility(View.VISIBLE);
                } else if (list_Order.get(position).getHealthType() == 0) {
                    tvBimar.setVisibility(View.GONE);
                }
                // The date is the current device date in the Solar Hijri calendar, not the order's
                // date. Month and day are zero-padded, so month 3 and day 9 give year/03/09.
                persianDate = new PersianDate();
                String month;
                if (String.valueOf(persianDate.getShMonth()).length() == 1) {
                    month = "0" + persianDate.getShMonth();
                } else {
                    month = String.valueOf(persianDate.getShMonth());
                }
                String day;
                if (String.valueOf(persianDate.getShDay()).length() == 1) {
                    day = "0" + persianDate.getShDay();
                } else {
                    day = String.valueOf(persianDate.getShDay());
                }
                String date = persianDate.getShYear() + "/" + (month) + "/" + (day);
                persianDate.getGrgYear();
                persianDate.getGrgMonth();
                persianDate.getGrgDay();
                String hour;
                if (String.valueOf(persianDate.getHour()).length() == 1) {
                    hour = "0" + persianDate.getHour();
                } else {
                    hour = String.valueOf(persianDate.getHour());
                }
                String minute;
                if (String.valueOf(persianDate.getMinute()).length() == 1) {
                    minute = "0" + persianDate.getMinute();
                } else {
                    minute = String.valueOf(persianDate.getMinute());
                }
                // item barcode
                if (list_Order.get(position).getMealName() != null) {
                    list_Order.get(position).getMealName();
                }
                if (list_Order.get(position).getRestName() != null) {
                    list_Order.get(position).getRestName();
                }
                if (list_Order.get(position).getSecName() != null) {
                    list_Order.get(position).getSecName();
                }
                // The name and ID printed on the dialog are the proxy's for a proxy order and the
                // signed-in user's otherwise.
                if (niabatiState) {
                    empNoBarcode = list_Order.get(position).getEmpNoNiabati();
                    nameFamilyBarcode = list_Order.get(position).getNameFamilyNiabati();
                } else {
                    empNoBarcode = empNo;
                    nameFamilyBarcode = name + " " + family;
                }

                // The QR payload is the text grouped:no, a newline, and the presale id in square
                // brackets, so presale id 1234 encodes as "grouped:no\n[1234]".
                String barcode = "grouped:no\n" + "[" + list_Order.get(position).getPresaleId() + "]";
                try {
                    // A null result from TextToImageEncode is passed straight to setImageBitmap.
                    bitmap = TextToImageEncode(barcode);
                    qRcode.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                // The photo is hidden for proxy orders, since the stored photo is the signed-in
                // user's, and when no photo is stored.
                if (niabatiState) {
                    personImage.setVisibility(View.GONE);
                } else if (imgPersonel == null) {
                    personImage.setVisibility(View.GONE);
                } else {
                    // Decodes the stored Base64 text to bytes, then to a bitmap.
                    byte[] bytes = Base64.decode(imgPersonel, Base64.DEFAULT);
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    personImage.setImageBitmap(bitmap1);
                }


                txtCompany.setText(oName);
                tvDate.setText(UIHelper.number2persian(date) + "  ");
                tvTerm.setText(list_Order.get(position).getTermName());
                // Must run before the time text is built, because that text reads the startTerm
                // and endTerm it sets.
                getTimesTerm(list_Order.get(position).getTermName());
                // Each time is converted to Persian digits, split by UIHelper.getTimeSplit,
                // trimmed, then wrapped in parentheses around a fixed joining word.
                tvTime.setText("(" + UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(startTerm))).trim() + " \u0627\u0644\u06cc " +
                        UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(endTerm))).trim() + ")");
                tvFood.setText(list_Order.get(position).getMealName());

                // Count shows only when more than one serving remains; for one or zero it is
                // hidden.
                if (list_Order.get(position).getRemaining() > 1) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(UIHelper.number2persian(String.valueOf(list_Order.get(position).getRemaining())) + " \u0639\u062f\u062f");
                } else {
                    tvCount.setVisibility(View.GONE);
                }

                tvName.setText(nameFamilyBarcode);
                tvID.setText(UIHelper.number2persian(String.valueOf(empNoBarcode)));

                // A null or empty restaurant name hides the restaurant row; otherwise the name is
                // shown with Persian digits.
                if (list_Order.get(position).getRestName() != null) {
                    if (!list_Order.get(position).getRestName().equalsIgnoreCase("")) {
                        restText.setText(UIHelper.number2persian(list_Order.get(position).getRestName()));
                    } else if (list_Order.get(position).getRestName().equalsIgnoreCase("")) {
                        layRest.setVisibility(View.GONE);
                    }
                } else if (list_Order.get(position).getRestName() == null) {
                    layRest.setVisibility(View.GONE);
                }
                // Shown only after every view is filled, so it opens complete.
                dialog.show();
            }
        });


        // textview fish
        holder.btnShowFish.setOnClickListener(new View.OnClickListener() {
            // The receipt dialog uses the same layout as the barcode dialog, but without the QR
            // image and with delivery details.
            @SuppressLint({"InlinedApi", "SetTextI18n"})
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.fish_context_dialog);
                // Some views are held as plain View because they only have their visibility
                // changed.
                View fish = (AppCompatImageView) dialog.findViewById(R.id.imgProfileFish);
                CircleImageView personImage = (CircleImageView) dialog.findViewById(R.id.imgProfile);
                TextView txtCompany = (AppCompatTextView) dialog.findViewById(R.id.tvCompanyNameFish);
                AppCompatTextView tvDate = (AppCompatTextView) dialog.findViewById(R.id.tvDateFish);
                AppCompatTextView tvFood = (AppCompatTextView) dialog.findViewById(R.id.tvFoodFish);
                AppCompatTextView tvTerm = (AppCompatTextView) dialog.findViewById(R.id.tvTermFish);

                AppCompatTextView tvCount = (AppCompatTextView) dialog.findViewById(R.id.tvCountFish);
                AppCompatTextView tvName = (AppCompatTextView) dialog.findViewById(R.id.tvNameFish);
                AppCompatTextView tvID = (AppCompatTextView) dialog.findViewById(R.id.tvIdFish);
                // content layout
                RelativeLayout showData = (RelativeLayout) dialog.findViewById(R.id.layContent);
                AppCompatButton btnDelete = (AppCompatButton) dialog.findViewById(R.id.btnDeleteFishDialog);
                // restaurant layout
                RelativeLayout layRest = (RelativeLayout) dialog.findViewById(R.id.layRestaurantFish);
                TextView restText = (AppCompatTextView) dialog.findViewById(R.id.tvRestName);

                TextView tvTime = (AppCompatTextView) dialog.findViewById(R.id.tvTimeFish);
                // nimLay here is the half-portion label itself, and layShowNimPors is its
                // container.
                View nimLay = (AppCompatTextView) dialog.findViewById(R.id.tvNimPors);
                View tvBimar = (AppCompatTextView) dialog.findViewById(R.id.tvBimar);

                RelativeLayout layShowNimPors = (RelativeLayout) dialog.findViewById(R.id.layNimPros);

                RelativeLayout deliveryTime = (RelativeLayout) dialog.findViewById(R.id.layDeliveryTime);
                RelativeLayout deliveryBy = (RelativeLayout) dialog.findViewById(R.id.layDeliveryBy);
                RelativeLayout deliverName = (RelativeLayout) dialog.findViewById(R.id.layDeliveryName);

                // delivery values and labels
                TextView tvDeliveryTime = (AppCompatTextView) dialog.findViewById(R.id.tvDeliveryTime);
                TextView tvLabelB = (AppCompatTextView) dialog.findViewById(R.id.tvDFhiDeliveryby);
                TextView tvDeliveryName = (AppCompatTextView) dialog.findViewById(R.id.tvDeliveryName);
                TextView tvLabelA = (AppCompatTextView) dialog.findViewById(R.id.tvDFDelivery);
                TextView tvLabelC = (AppCompatTextView) dialog.findViewById(R.id.tvDeliveryMessage);
                TextView tvLabelD = (AppCompatTextView) dialog.findViewById(R.id.tvDeliveryTitle);

                // The delete button is hidden here as in the barcode dialog.
                showData.setVisibility(View.VISIBLE);

                // hide delete button
                btnDelete.setVisibility(View.GONE);

                txtCompany.setTypeface(san);
                tvDate.setTypeface(san, Typeface.BOLD);
                tvFood.setTypeface(san, Typeface.BOLD);
                tvTerm.setTypeface(san);
                tvCount.setTypeface(san, Typeface.BOLD);

                tvName.setTypeface(san, Typeface.BOLD);
                tvID.setTypeface(san, Typeface.BOLD);
                btnDelete.setTypeface(san);
                // layout restaurant
                restText.setTypeface(san);
                // terms time
                tvTime.setTypeface(san);

                tvDeliveryTime.setTypeface(san);
                tvLabelB.setTypeface(san);
                tvDeliveryName.setTypeface(san);
                tvLabelA.setTypeface(san);
                tvLabelC.setTypeface(san);
                tvLabelD.setTypeface(san);

                // The receipt shows no QR image.
                fish.setVisibility(View.GONE);

                if (list_Order.get(position).getInTerm() == 1) {
                    // Delivery rows are shown only for a current-term order with nothing
                    // remaining. Each row is then hidden again if its value is null or empty.
                    if (list_Order.get(position).getRemaining() == 0) {
                        /*
                        * show view!
                         */
                        deliveryTime.setVisibility(View.VISIBLE);
                        deliveryBy.setVisibility(View.VISIBLE);
                        deliverName.setVisibility(View.VISIBLE);
                        /*
                        * Check if is empty
                         */
                        if (list_Order.get(position).getDeliveryNameFamily() != null) {
                            // An empty deliverer name hides its row, the same as a null one.
                            if (list_Order.get(position).getDeliveryNameFamily().equalsIgnoreCase("")) {
                                deliverName.setVisibility(View.GONE);
                            } else {
                                deliverName.setVisibility(View.VISIBLE);
                                tvDeliveryName.setText(list_Order.get(position).getDeliveryNameFamily());
                            }
                        } else {
                            deliverName.setVisibility(View.GONE);
                        }

                        // The delivered-by name is written into tvLabelB, the view found by
                        // tvDFhiDeliveryby.
                        if (list_Order.get(position).getDelByNameFamily() != null) {
                            if (list_Order.get(position).getDelByNameFamily().equalsIgnoreCase("")) {
                                deliveryBy.setVisibility(View.GONE);
                            } else {
                                deliveryBy.setVisibility(View.VISIBLE);
                                tvLabelB.setText(list_Order.get(position).getDelByNameFamily());
                            }
                        } else {
                            deliveryBy.setVisibility(View.GONE);
                        }

                        if (list_Order.get(position).getDeliveryTime() != null) {
                            // The value "0001-01-01T00:00:00" is treated as no delivery time and
                            // hides the row. Any other value is reformatted by
                            // UIHelper.splitDateTime and shown with Persian digits.
                            if (list_Order.get(position).getDeliveryTime().equalsIgnoreCase("0001-01-01T00:00:00")) {
                                deliveryTime.setVisibility(View.GONE);
                            } else {
                                deliveryTime.setVisibility(View.VISIBLE);
                                tvDeliveryTime.setText(UIHelper.number2persian(UIHelper.splitDateTime(list_Order.get(position).getDeliveryTime())));
                            }
                        } else {
                            deliveryTime.setVisibility(View.GONE);
                        }

                    } else {
                        // For a current order that still has servings, all three delivery rows are
                        // hidden.
                        if (list_Order.get(position).getRemaining() != 0) {
                            deliveryTime.setVisibility(View.GONE);
                            deliveryBy.setVisibility(View.GONE);
                            deliverName.setVisibility(View.GONE);
                        }
                    }
                } else if (list_Order.get(position).getInTerm() != 1) {
                    // Past and backup orders never show delivery rows.
                    deliveryTime.setVisibility(View.GONE);
                    deliveryBy.setVisibility(View.GONE);
                    deliverName.setVisibility(View.GONE);
                }


                // Recomputed for the same reason as in the barcode handler: the shared flag may
                // describe another row by now.
                if (list_Order.get(position).getEmpNoNiabati() != 0) {
                    niabatiState = true;
                } else {
                    niabatiState = false;
                }
                // visible item
                if (list_Order.get(position).isNimPors() || list_Order.get(position).getHealthType() == 1) {
                    // The container and labels follow the same rules as the barcode dialog: shown
                    // for a half portion or healthType 1.
                    layShowNimPors.setVisibility(View.VISIBLE);
                } else if (!list_Order.get(position).isNimPors() && list_Order.get(position).getHealthType() != 1) {
                    layShowNimPors.setVisibility(View.GONE);
                }

                if (list_Order.get(position).isNimPors()) {
                    nimLay.setVisibility(View.VISIBLE);
                } else if (!list_Order.get(position).isNimPors()) {
                    nimLay.setVisibility(View.GONE);
                }

                if (list_Order.get(position).getHealthType() == 1) {
                    tvBimar.setVisibility(View.VISIBLE);
                } else if (list_Order.get(position).getHealthType() == 0) {
                    tvBimar.setVisibility(View.GONE);
                }

                txtCompany.setText(oName);
                // The current device date is formatted the same way as in the barcode dialog.
                persianDate = new PersianDate();
                String month;
                if (String.valueOf(persianDate.getShMonth()).length() == 1) {
                    month = "0" + persianDate.getShMonth();
                } else {
                    month = String.valueOf(persianDate.getShMonth());
                }
                String day;
                if (String.valueOf(persianDate.getShDay()).length() == 1) {
                    day = "0" + persianDate.getShDay();
                } else {
                    day = String.valueOf(persianDate.getShDay());
                }
                String date = persianDate.getShYear() + "/" + (month) + "/" + (day);
                String hour;
                if (String.valueOf(persianDate.getHour()).length() == 1) {
                    hour = "0" + persianDate.getHour();
                } else {
                    hour = String.valueOf(persianDate.getHour());
                }
                String minute;
                if (String.valueOf(persianDate.getMinute()).length() == 1) {
                    minute = "0" + persianDate.getMinute();
                } else {
                    minute = String.valueOf(persianDate.getMinute());
                }
                tvDate.setText(UIHelper.number2persian(date) + "  ");
                tvTerm.setText(list_Order.get(position).getTermName());
                // Must precede the time text for the same reason as in the barcode dialog.
                getTimesTerm(list_Order.get(position).getTermName());
                tvTime.setText("(" + UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(startTerm))).trim() + " \u0627\u0644\u06cc " +
                        UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(endTerm))).trim() + ")");
                tvFood.setText(list_Order.get(position).getMealName());

                // Past (0) and backup (2) orders show the total ordered count with a fixed prefix,
                // and current orders show the remaining count. For example, a past order of 3
                // shows the prefix, 3 and the unit, while a count of 1 hides the view. Other
                // inTerm values leave tvCount as the layout set it.
                if (list_Order.get(position).getInTerm() == 0 || list_Order.get(position).getInTerm() == 2) {
                    if (list_Order.get(position).getCount() > 1) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("\u062a\u0639\u062f\u0627\u062f \u0633\u0641\u0627\u0631\u0634: " + UIHelper.number2persian(String.valueOf(list_Order.get(position).getCount())) + " \u0639\u062f\u062f");
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                } else if (list_Order.get(position).getInTerm() == 1) {
                    if (list_Order.get(position).getRemaining() > 1) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(UIHelper.number2persian(String.valueOf(list_Order.get(position).getRemaining())) + " \u0639\u062f\u062f");
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                }

                // The photo rule is the same as in the barcode dialog: hidden for proxy orders or
                // when none is stored.
                if (niabatiState) {
                    personImage.setVisibility(View.GONE);
                } else if (imgPersonel == null) {
                    personImage.setVisibility(View.GONE);
                } else {
                    byte[] bytes = Base64.decode(imgPersonel, Base64.DEFAULT);
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    personImage.setImageBitmap(bitmap1);
                }

                // A proxy order shows the proxy's name and number; otherwise the signed-in user's
                // name, family and employee number are shown.
                if (niabatiState) {
                    tvName.setText(list_Order.get(position).getNameFamilyNiabati());
                    tvID.setText(UIHelper.number2persian(String.valueOf(list_Order.get(position).getEmpNoNiabati())));

                } else {
                    tvName.setText(name + " " + family);
                    tvID.setText(UIHelper.number2persian(String.valueOf(empNo)));
                }

                // A null or empty restaurant name hides the restaurant row, as in the barcode
                // dialog.
                if (list_Order.get(position).getRestName() != null) {
                    if (!list_Order.get(position).getRestName().equalsIgnoreCase("")) {
                        restText.setText(UIHelper.number2persian(list_Order.get(position).getRestName()));
                    } else if (list_Order.get(position).getRestName().equalsIgnoreCase("")) {
                        layRest.setVisibility(View.GONE);
                    }
                } else if (list_Order.get(position).getRestName() == null) {
                    layRest.setVisibility(View.GONE);
                }
                dialog.show();
            }
        });
        // The same view goes back, whether it was just inflated or recycled, and it carries its
        // holder as the tag.
        return convertView;
    }

    /**
     * Caches one row's child views so getView looks them up only when it inflates a new row.
     */
    public class ViewHolder {
        AppCompatButton btnQRCode, btnShowFish, btnError;
        AppCompatTextView countRemain;
        AppCompatTextView restName, mealName;
        LinearLayout layRow, lineRest;
        RelativeLayout layRestName;
    }
}
