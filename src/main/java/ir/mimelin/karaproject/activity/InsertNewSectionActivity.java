/*
 * Runs a form that creates a company section (state 0) or edits an existing one (state 1), with a
 * section number, a title, an optional parent section and an optional manager. define reads the
 * mode and the edited section from the intent, loads cached sections, section trees and employees
 * from the management helpers, and fills the form. Text watchers and the two picker dialogs then
 * update boolean change flags that decide whether the submit button is enabled. btnSubmit packs
 * codeSection, nameSection, codeManagerEmpNo and codeTFather into a DtoSaveSectionInfo and sends
 * it through ApiInterface with RxJava, returning to TreeviewActivity when the server answers true.
 * Each request joins one CompositeDisposable that onDestroy disposes.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ManagerSectionAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtilsArray;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListEmployeeManagement;
import ir.mimelin.karaproject.config.ListNodeManagement;
import ir.mimelin.karaproject.config.SectionManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.IconTreeItemHolder;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.interfacePackage.IDataTreeViewNode;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoSaveSectionInfo;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.SectionNode;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * The screen receives parent-section picks through the IDataTreeViewNode callback getNode, and
 * each tree item is built with this activity as an argument; both IDataFromAdapter callbacks are
 * left empty here.
 */
public class InsertNewSectionActivity extends BaseActivity implements IDataTreeViewNode,IDataFromAdapter {
    @BindView(R.id.txt_title_page)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.edt_name_section)
    AppCompatEditText edtNameSection;
    @BindView(R.id.btn_sectionManager)
    AppCompatImageView btnSectionManager;
    @BindView(R.id.nameSectionManager)
    AppCompatTextView nameSectionManager;
    @BindView(R.id.txt_upSection)
    AppCompatTextView txtUpSection;
    @BindView(R.id.btn_upSection)
    AppCompatImageView btnUpSection;
    @BindView(R.id.btn_delete_upSection)
    AppCompatImageView btnDeleteUpSection;
    @BindView(R.id.btn_delete_sectionManager)
    AppCompatImageView btnDeleteSectionManager;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @BindView(R.id.edt_code_section)
    AppCompatEditText edtCodeSection;
    @BindView(R.id.btn_merge)
    AppCompatButton btnMerge;
    @BindView(R.id.txt_code_section)
    AppCompatTextView txtCodeSection;
    @BindView(R.id.txt_countPersonel)
    AppCompatTextView txtCountPersonel;
    @BindView(R.id.btn_countPersonel)
    AppCompatImageView btnCountPersonel;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.titleCountPersonel)
    AppCompatTextView titleCountPersonel;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    /**
     * The DTO of the parent section last accepted in the tree dialog; deleteUpSection sets it back
     * to null.
     */
    private DtoSection sectionSelected;
    /**
     * Kept as a field because getNode, which runs after the dialog was built, must dismiss it once
     * a pick is handled.
     */
    private Dialog dialogUpSection;
    private SectionManagement sectionManagement;
    private AndroidTreeView tView;
    /**
     * Cached sections, read here only to propose the next section number in create mode.
     */
    private List<DtoSection> listSection;
    private String nameSection;
    private String contentTxtUpSection;
    private TokenManagement tokenManagement;
    /**
     * token is token_type and token_access joined by one space, and is passed as the first
     * argument of every ApiInterface call made here.
     */
    private String token, refreshToken,token_type,token_access;
    /**
     * The stored customer code when cloud mode is on, otherwise an empty string; it is sent with
     * every request.
     */
    private String customerId;
    /**
     * Cached section hierarchy: its top-level nodes become the roots of the parent picker, and in
     * create mode a null or empty list lets a section be saved with no parent.
     */
    private List<SectionNode> listNode;
    private ListNodeManagement listNodeManagement;
    private TreeNode sectionParent;
    /**
     * 0 means a new section and 1 means editing sectionEdit; read once in define, and every later
     * branch tests it.
     */
    private int state ;
    /**
     * The section being edited; the edit-mode change flags compare the current form values against
     * its title, manager and parent.
     */
    private DtoSection sectionEdit;
    private ListEmployeeManagement listEmployeeManagement;
    /**
     * Cached employees offered as manager candidates; the sort buttons reorder this same list in
     * place.
     */
    private List<DtoEmployeeCloud> listEmployeeCloud;
    private DtoEmployeeCloud employeeSelected;
    /**
     * In create mode submit needs stateSectionName and stateSectionCode together; in edit mode any
     * one of stateSectionName, stateUpSection or stateSectionManager being true enables it, since
     * each one marks a value that differs from sectionEdit.
     */
    private boolean stateSectionName, stateSectionCode, stateUpSection,stateSectionManager;
    /**
     * Section number sent as SecNo: max plus one in create mode, the edited section's number in
     * edit mode, replaced whenever the code field holds text.
     */
    private int codeSection;
    /**
     * Parent section number; null means no parent, and btnSubmit branches on exactly this null
     * test.
     */
    private Integer codeTFather;
    /**
     * Employee number of the chosen manager, with 0 meaning none; it is cast to int when the DTO
     * is built.
     */
    private long codeManagerEmpNo;
    private TreeNode sectionChild;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * Holds the last top-level tree node built in showDialogUpSection.
     */
    private TreeNode manager;
    /**
     * Employees of the edited section, set by observerGetEmployee.onNext and shown by its
     * onComplete.
     */
    private List<DtoEmployeeCloud> listEmployeeSection;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    /**
     * Replaced by a new adapter on each sort, so the search filter in the manager dialog acts on
     * whichever adapter is current.
     */
    private ManagerSectionAdapter managerSectionAdapter;
    /**
     * Both start false, so the first tap on a sort header takes the reverse or descending branch;
     * the two dialogs share these flags, so the direction carries over between them.
     */
    private boolean ascending,ascending_emp;

    @Override
    public int setContentView() {
        return R.layout.activity_sectioninfo;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        define();
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops pending save and employee requests from reaching
        // the observers after the screen is gone.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    public void define() {

        // The launching intent must carry an int extra "state"; an intent with no extras makes
        // getExtras() return null and this line throw.
        state = getIntent().getExtras().getInt("state");
        // Null when the intent has no "section" extra; the reads of it below sit in edit-mode
        // branches.
        sectionEdit=getIntent().getParcelableExtra("section");
        apiInterface=setApiInterface(this);

        // Runs before any request is built, because the requests below use token.
        setToken();
        icon_search.setVisibility(View.GONE);
        listEmployeeManagement =new ListEmployeeManagement(getApplicationContext());
        listNodeManagement=new ListNodeManagement(getApplicationContext());
        sectionManagement=new SectionManagement(getApplicationContext());
        tokenManagement=new TokenManagement(getApplicationContext());
        compositeDisposable=new CompositeDisposable();
        // These lists are read once when the screen is created, so later changes to the stored
        // data are not seen until the activity is recreated.
        listSection=sectionManagement.getListSection();
        listNode=listNodeManagement.getListSectionNode();
        cloudManagement=new CloudManagement(getApplicationContext());
        customerIdManagement=new CustomerIdManagement(getApplicationContext());

        // Submit starts disabled with the gray shape; only the watchers and pickers switch it to
        // the blue, clickable look.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_rect_small_btn_gray);

        // Cloud mode decides both the customerId sent with requests and which logo and cloud title
        // are shown.
        if (cloudManagement.getState()){
            customerId=customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.icon_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        }else{
            customerId="";
            setLogo(getResources().getDrawable(R.drawable.icon_nocloud));
            titleCloud.setVisibility(View.GONE);
        }

        // Back press returns to TreeviewActivity; CLEAR_TOP with SINGLE_TOP brings an existing
        // instance forward and removes the activities above it, with no transition animation.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent treeViewActivity=new Intent(InsertNewSectionActivity.this,TreeviewActivity.class);
                treeViewActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(treeViewActivity);
                overridePendingTransition(0,0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (state==0){
            // new section
            txtTitlePage.setText("معرفی بخش جدید");
            edtCodeSection.setVisibility(View.VISIBLE);
            txtCodeSection.setVisibility(View.GONE);
            // findMaxSecNo returns Integer.MIN_VALUE for an empty list, hence the guard; with
            // sections numbered 3, 7 and 5 the form proposes 8, and with none it proposes 1.
            int maxSecNo=listSection.isEmpty() ? 0 : findMaxSecNo(listSection);
            // The field shows the number in Persian digits, while codeSection keeps the int; the
            // watcher is attached later in init, so codeSection is set directly on the next line.
            edtCodeSection.setText(UIHelper.number2persian(String.valueOf(maxSecNo+1)));
            codeSection=maxSecNo+1;
            txtCountPersonel.setVisibility(View.GONE);
            btnCountPersonel.setVisibility(View.GONE);
            titleCountPersonel.setVisibility(View.GONE);
            // The code field is prefilled, so only a title is still needed before submit is
            // enabled.
            stateSectionCode=true;
            // INVISIBLE rather than GONE keeps the merge button's space in the layout.
            btnMerge.setVisibility(View.INVISIBLE);

            btnDeleteUpSection.setVisibility(View.GONE);
            btnDeleteSectionManager.setVisibility(View.GONE);
        }else if (state==1){
            // edit section
            txtTitlePage.setText("اصلاح بخش");
            txtCodeSection.setVisibility(View.VISIBLE);
            edtCodeSection.setVisibility(View.GONE);
            btnMerge.setVisibility(View.VISIBLE);

            txtCountPersonel.setVisibility(View.VISIBLE);
            btnCountPersonel.setVisibility(View.VISIBLE);
            titleCountPersonel.setVisibility(View.VISIBLE);

            // The employee count comes from the edited section and is shown in Persian digits
            // followed by a unit word.
            txtCountPersonel.setText(UIHelper.number2persian(String.valueOf(sectionEdit.getEmployeeCount()))+" نفر");

            // The delete-manager button shows only when the edited section already has a manager,
            // that is when its managerEmpNo is not 0.
            if (sectionEdit.getManagerEmpNo()==0){
                edtNameSection.setText("معرفی نشده");
                btnDeleteSectionManager.setVisibility(View.GONE);
            }else{
                btnDeleteSectionManager.setVisibility(View.VISIBLE);
            }

            // In edit mode the parent cannot be cleared from the start.
            btnDeleteUpSection.setVisibility(View.GONE);


            if (sectionEdit.gettFather()==0){
                edtCodeSection.setText("بخش بالاسری ندارد");
            }

            // setData fills the form from sectionEdit before init attaches the text watchers.
            setData();
        }

        // Because init runs after setData, the titles set by setData do not fire the watchers, so
        // in edit mode submit stays disabled until the user changes something.
        init();
    }

    @OnClick(R.id.btn_merge)
    public void btnMerge(){
        // The edited section is passed on to MergeSectionActivity; this screen is not finished, so
        // it stays beneath it.
        Intent intent=new Intent(InsertNewSectionActivity.this,MergeSectionActivity.class);
        intent.putExtra("section",this.sectionEdit);
        startActivity(intent);
    }

    /**
     * Clears the manager, resetting to 0 for none. In edit mode, submit then stays enabled only if
     * the name, the manager or the parent differs from the loaded values.
     */
    @OnClick(R.id.btn_delete_sectionManager)
    public void deleteSectionManager(){
        employeeSelected =null;
        codeManagerEmpNo = 0;
        nameSectionManager.setText("");
        btnDeleteSectionManager.setVisibility(View.GONE);
        // For example, if the edited section had manager 12, clearing it makes this true; if it
        // had none (0), clearing changes nothing and it stays false. In create mode it is always
        // false.
        stateSectionManager=state==1 && sectionEdit.getManagerEmpNo()!=0;

        // In create mode a manager is optional, so clearing it leaves the submit state as it was.
        if (state==1){
            if (stateSectionName || stateUpSection || stateSectionManager){
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                btnSubmit.setClickable(true);
            }else{
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                btnSubmit.setClickable(false);
            }
        }

    }

    @OnClick(R.id.btn_delete_upSection)
    public void deleteUpSection(){
        sectionSelected =null;
        codeTFather=null;
        txtUpSection.setText("");
        btnDeleteUpSection.setVisibility(View.GONE);
        stateUpSection=false;

        if (state==1){
            if (stateSectionName || stateSectionManager){
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                btnSubmit.setClickable(true);
            }else{
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                btnSubmit.setClickable(false);
            }
        }
    }

    /**
     * The default click listener only casts the value; the choice of a parent is applied in
     * getNode instead.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener=new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;
        }
    };
    /**
     * Returning true marks every long press on a tree node as handled.
     */
    private TreeNode.TreeNodeLongClickListener nodeLongClickListener=new TreeNode.TreeNodeLongClickListener() {
        @Override
        public boolean onLongClick(TreeNode node, Object value) {
            return true;
        }
    };

    @OnClick(R.id.btn_cancel)
    public void btnCancel(){
        // Same navigation as the back-press callback: return to an existing TreeviewActivity
        // without animation and close this screen.
        Intent treeViewActivity=new Intent(InsertNewSectionActivity.this,TreeviewActivity.class);
        treeViewActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(treeViewActivity);
        overridePendingTransition(0,0);
        finish();
    }

    @OnClick(R.id.btn_back)
    public void btnBack(){
        // Identical to btnCancel: nothing on the form is saved.
        Intent treeViewActivity=new Intent(InsertNewSectionActivity.this,TreeviewActivity.class);
        treeViewActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(treeViewActivity);
        overridePendingTransition(0,0);
        finish();
    }

    @OnClick(R.id.btnBackToolbar)
    public void btnBackToolbar(){
        // The toolbar back button goes to MainActivityAdmin instead of the tree screen, clearing
        // the activities above it.
        Intent mainActivityAdmin=new Intent(InsertNewSectionActivity.this,MainActivityAdmin.class);
        mainActivityAdmin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainActivityAdmin);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Starts at Integer.MIN_VALUE so that the first section's number, even a negative one, always
     * wins; an empty list returns MIN_VALUE unchanged. For numbers 3, 7 and 5 the running maximum
     * goes 3, 7, 7.
     */
    public static int findMaxSecNo(List<DtoSection> people) {
        int maxSecNo= Integer.MIN_VALUE;
        for (DtoSection person : people) {
            maxSecNo= Math.max(maxSecNo, person.getSecNo());
        }
        return maxSecNo;
    }


    public void init(){

        // Reloaded here as well as in setData so the manager picker works in both modes.
        listEmployeeCloud =listEmployeeManagement.getListEmployeeCloud();

        edtCodeSection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text is parsed into codeSection; empty text only clears
                // stateSectionCode and leaves codeSection at its last value.
                if (s.length() >=1 ){
                    codeSection=Integer.parseInt(s.toString());
                    stateSectionCode=true;
                }else{
                    stateSectionCode=false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit state is checked again after each change of the code field, using the
                // same rules as the name watcher.
                if (state==0){
                    if (stateSectionCode && stateSectionName ){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }
                }else if (state==1){
                    if (stateSectionName || stateSectionManager || stateUpSection ){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }
                }

            }
        });

        edtNameSection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nameSection keeps the last non-empty text, so clearing the field does not clear
                // it; the flag is what blocks submit.
                if (s.length() >= 1){
                    nameSection=s.toString();
                    if (state==0){
                        stateSectionName=true;
                    }else if (state==1){
                        // Both the typed text and the original title go through
                        // UIHelper.number2persian and are compared ignoring case, so typing the
                        // original title back in sets the flag false again.
                        if (UIHelper.number2persian(edtNameSection.getText().toString()).equalsIgnoreCase(UIHelper.number2persian(sectionEdit.getTitle())))
                            stateSectionName=false;
                        else
                            stateSectionName=true;
                    }

                }else{
                    // An empty name counts as no name in create mode and as no name change in edit
                    // mode.
                    stateSectionName =false;
                }

                // Create mode needs both a name and a code; edit mode needs any changed value
                // among name, manager and parent.
                if (state==0){
                    if (stateSectionName && stateSectionCode ){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }
                }else if (state==1){
                    if (stateSectionName || stateSectionManager || stateUpSection ){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setToken(){

        tokenManagement=new TokenManagement(InsertNewSectionActivity.this);
        token_access=tokenManagement.getAccessToken();
        token_type=tokenManagement.getTokenType();
        // For example, a type of "Bearer" and an access value of "xyz" give "Bearer xyz".
        token=token_type+" "+token_access;
        refreshToken=tokenManagement.getRefreshToken();

    }

    /**
     * The call runs on the io scheduler and delivers on the main thread; the observer is returned
     * so the caller can add it to compositeDisposable.
     */
    private DisposableObserver getEmployees(String token,String customerId,String filter,String sectionNo) {
        return apiInterface.getEmployees( token,customerId,filter,sectionNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerGetEmployee());
    }

    /**
     * onNext stores the response body, and onComplete builds the staff dialog from it. Retrofit
     * gives a null body for a non-success response, so the dialog is then skipped unless an
     * earlier request left a list behind.
     */
    private DisposableObserver<Response<List<DtoEmployeeCloud>>> observerGetEmployee() {
        return new DisposableObserver<Response<List<DtoEmployeeCloud>>>() {

            @Override
            public void onComplete() {

                // A null list means there is nothing to show, and no dialog or message appears.
                if (listEmployeeSection!=null){
                    managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeSection, "section", InsertNewSectionActivity.this,listEmployeeCloud,true);

                    final Dialog dialogSectionManager = new Dialog(InsertNewSectionActivity.this);
                    dialogSectionManager.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogSectionManager.getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_small);
                    dialogSectionManager.setCancelable(true);
                    dialogSectionManager.setContentView(R.layout.home_dialog_sectionmanager);
                    ListView listSectionManager=(ListView)dialogSectionManager.findViewById(R.id.list_sectionManage);
                    listSectionManager.setAdapter(managerSectionAdapter);

                    AppCompatTextView title=dialogSectionManager.findViewById(R.id.title);
                    RelativeLayout search=dialogSectionManager.findViewById(R.id.layout_search);
                    LinearLayout listLayout=dialogSectionManager.findViewById(R.id.list_layout);
                    LinearLayout emptyLayout=dialogSectionManager.findViewById(R.id.empty_layout);
                    listLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    RelativeLayout sort_name=dialogSectionManager.findViewById(R.id.sort_name);
                    RelativeLayout sort_empno=dialogSectionManager.findViewById(R.id.sort_empno);
                    AppCompatImageView sort_name_icon=dialogSectionManager.findViewById(R.id.sort_name_icon);
                    AppCompatImageView sort_emp_no_icon=dialogSectionManager.findViewById(R.id.sort_empno_icon);

                    RelativeLayout btn_down_sectionManager=dialogSectionManager.findViewById(R.id.btn_down_sectionManager);
                    LinearLayout layout_name_sectionManager=dialogSectionManager.findViewById(R.id.layout_name_sectionManager);
                    LinearLayout layout_personel=dialogSectionManager.findViewById(R.id.layout_personel);
                    AppCompatImageView btnCloseDialogSectionManager=dialogSectionManager.findViewById(R.id.btn_close);
                    AppCompatButton btnDoneDialogSectionManager=dialogSectionManager.findViewById(R.id.btn_empty_done);
                    // Search, the done button and the manager header are hidden, and no item click
                    // listener is set, so this dialog only lists the section's staff.
                    search.setVisibility(View.GONE);
                    btn_down_sectionManager.setVisibility(View.INVISIBLE);
                    layout_name_sectionManager.setVisibility(View.INVISIBLE);
                    btnDoneDialogSectionManager.setVisibility(View.GONE);
                    layout_personel.setVisibility(View.GONE);
                    // The title combines a fixed word with the edited section's title in Persian
                    // digits.
                    title.setText("پرسنل "+UIHelper.number2persian(sectionEdit.getTitle()));

                    btnCloseDialogSectionManager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSectionManager.dismiss();
                        }
                    });

                    sort_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Because ascending starts false, the first tap only reverses the
                            // current order; the next tap sorts by family name ascending. The
                            // reverse is a descending order only when it follows an ascending
                            // sort.
                            if (ascending){
                                Collections.sort(listEmployeeSection, (o1, o2) -> o1.getFamily().compareTo(o2.getFamily()));
                                sort_name_icon.setVisibility(View.VISIBLE);
                                sort_name_icon.setImageResource(R.drawable.icon_up_arrow);
                                // A new adapter is built over the reordered list and set on the
                                // ListView so the rows show the new order.
                                managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeSection, "section", InsertNewSectionActivity.this,listEmployeeCloud,true);
                                listSectionManager.setAdapter(managerSectionAdapter);
                            }else{
                                Collections.reverse(listEmployeeSection);
                                sort_name_icon.setVisibility(View.VISIBLE);
                                sort_name_icon.setImageResource(R.drawable.icon_down_arrow);
                                managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeSection, "section", InsertNewSectionActivity.this,listEmployeeCloud,true);
                                listSectionManager.setAdapter(managerSectionAdapter);
                            }

                            // The flag flips after each tap, so taps alternate between the two
                            // branches.
                            ascending=!ascending;
                        }
                    });

                    sort_empno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sorts by employee number. With numbers 5, 12 and 3, the first tap
                            // (flag false) gives 12, 5, 3 and the next gives 3, 5, 12.
                            if (ascending_emp){
                                Collections.sort(listEmployeeSection, new Comparator<DtoEmployeeCloud>() {
                                    @Override
                                    public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                                        return (int) (o1.getEmpNo()-o2.getEmpNo());
                                    }
                                });
                                sort_emp_no_icon.setVisibility(View.VISIBLE);
                                sort_emp_no_icon.setImageResource(R.drawable.icon_up_arrow);
                                managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeSection, "section", InsertNewSectionActivity.this,listEmployeeCloud,true);
                                listSectionManager.setAdapter(managerSectionAdapter);

                            }else{
                                Collections.sort(listEmployeeSection, new Comparator<DtoEmployeeCloud>() {
                                    @Override
                                    public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                                        return (int) (o2.getEmpNo()-o1.getEmpNo());
                                    }
                                });
                                sort_emp_no_icon.setVisibility(View.VISIBLE);
                                sort_emp_no_icon.setImageResource(R.drawable.icon_down_arrow);
                                managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeSection, "section", InsertNewSectionActivity.this,listEmployeeCloud,true);
                                listSectionManager.setAdapter(managerSectionAdapter);
                            }

                            ascending_emp=!ascending_emp;
                        }
                    });

                    // The dialog is cancelable and also closes through its close button.
                    dialogSectionManager.show();
                }

            }

            @Override
            public void onError(Throwable e) {

                // Any failure of the request, such as no connection, ends here with a
                // connection-error toast, and no dialog is shown.
                e.printStackTrace();
                FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onNext(Response<List<DtoEmployeeCloud>> value) {
                // The body is kept for onComplete, which builds the dialog once the stream
                // finishes.
                listEmployeeSection=value.body();

            }
        };
    }

    public void setData(){

        // Edit mode needs the employee list for the manager picker as well.
        listEmployeeCloud =listEmployeeManagement.getListEmployeeCloud();

        txtCodeSection.setText(UIHelper.number2persian(String.valueOf(sectionEdit.getSecNo())));
        // The section number cannot be edited in this mode: it is shown as text, and codeSection
        // and stateSectionCode are fixed here.
        codeSection=sectionEdit.getSecNo();
        stateSectionCode=true;
        edtNameSection.setText(UIHelper.number2persian(sectionEdit.getTitle()));
        // The title is kept in its Persian-digit form, which is the form the name watcher compares
        // against.
        nameSection=UIHelper.number2persian(sectionEdit.getTitle());

        if (sectionEdit.getManagerEmpNo()==0){
            nameSectionManager.setText("معرفی نشده");
            nameSectionManager.setTextColor(getResources().getColor(R.color.colorGray));
            btnDeleteSectionManager.setVisibility(View.GONE);
        }else{
            btnDeleteSectionManager.setVisibility(View.VISIBLE);
            nameSectionManager.setText(sectionEdit.getManagerFullName());
            nameSectionManager.setTextColor(getResources().getColor(R.color.colorBlue));
        }
        // With no change to the manager, a save sends the original manager number, or 0 when there
        // was none.
        codeManagerEmpNo=sectionEdit.getManagerEmpNo();

        if (sectionEdit.gettFather()==0){
            contentTxtUpSection="ندارد";
            txtUpSection.setText("ندارد");
            txtUpSection.setTextColor(getResources().getColor(R.color.colorGray));
            // A parent number of 0 on the edited section means no parent; it becomes null so
            // btnSubmit treats it the same as a cleared parent.
            codeTFather=null;
        }else{
            contentTxtUpSection=sectionEdit.getFatherSectionTitle();
            txtUpSection.setText(UIHelper.number2persian(contentTxtUpSection));
            txtUpSection.setTextColor(getResources().getColor(R.color.colorBlue));
            // With no change to the parent, a save sends the original parent number.
            codeTFather=sectionEdit.gettFather();

        }

    }

    @OnClick(R.id.btn_submit)
    public void btnSubmit(){

        // All branches send the same DTO. The one refusal is in create mode with no parent while
        // sections already exist: only the first section, with listNode null or empty, may be
        // saved without a parent.
        if (codeTFather==null){
            if (state==0){
                if (listNode==null || listNode.size()==0){
                    DtoSaveSectionInfo dtoSaveSectionInfo=new DtoSaveSectionInfo();
                    dtoSaveSectionInfo.setSecNo(codeSection);
                    dtoSaveSectionInfo.setTitle(nameSection);
                    // The long manager number is narrowed to int for the DTO, with 0 for no
                    // manager.
                    dtoSaveSectionInfo.setManagerEmpNo((int) codeManagerEmpNo);
                    dtoSaveSectionInfo.settFather(codeTFather);

                    compositeDisposable.add(saveInfoSection(token,customerId,dtoSaveSectionInfo));
                }else{
                    // Sections already exist, so the user is asked to pick a parent and nothing is
                    // sent.
                    FeedbackToast.makeText(getApplicationContext(), "لطفا بخش بالاسری را انتخاب کنید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                }
            }else if (state==1){
                // In edit mode a section with no parent is sent as is, with a null parent number.
                DtoSaveSectionInfo dtoSaveSectionInfo=new DtoSaveSectionInfo();
                dtoSaveSectionInfo.setSecNo(codeSection);
                dtoSaveSectionInfo.setTitle(nameSection);
                dtoSaveSectionInfo.setManagerEmpNo((int) codeManagerEmpNo);
                dtoSaveSectionInfo.settFather(codeTFather);

                compositeDisposable.add(saveInfoSection(token,customerId,dtoSaveSectionInfo));

            }

        }else{
            // Once a parent is chosen the save goes ahead in either mode.
            DtoSaveSectionInfo dtoSaveSectionInfo=new DtoSaveSectionInfo();
            dtoSaveSectionInfo.setSecNo(codeSection);
            dtoSaveSectionInfo.setTitle(nameSection);
            dtoSaveSectionInfo.setManagerEmpNo((int) codeManagerEmpNo);
            dtoSaveSectionInfo.settFather(codeTFather);

            compositeDisposable.add(saveInfoSection(token,customerId,dtoSaveSectionInfo));
        }

    }

    /**
     * The save runs on the io scheduler and reports on the main thread; btnSubmit adds the
     * returned observer to compositeDisposable.
     */
    public DisposableObserver saveInfoSection(String token,String customerId,DtoSaveSectionInfo dtoSaveSectionInfo) {
        return apiInterface.saveSectionInfo(token,customerId,dtoSaveSectionInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerSaveSection());
    }

    /**
     * Only a successful response whose body is true finishes the screen; a false body leaves the
     * user on the form with no message.
     */
    public DisposableObserver<Response<Boolean>> observerSaveSection() {
        return new DisposableObserver<Response<Boolean>>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                // The error toast wording follows the mode, one message for a failed create and
                // another for a failed edit.
                FeedbackToast.makeText(getApplicationContext(), state == 0 ? "ثبت بخش با خطا مواجه شد." : "ویرایش بخش با خطا مواجه شد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onNext(Response<Boolean> value) {

                if (value.isSuccessful()){
                    if (value.body()){
                        if (state==0){
                            Toast.makeText(getApplicationContext(),"بخش با موفقیت ثبت شد.", Toast.LENGTH_LONG).show();
                        }else if (state==1){
                            Toast.makeText(getApplicationContext(),"بخش با موفقیت ویرایش شد.", Toast.LENGTH_LONG).show();
                        }

                        Intent treeViewActivity=new Intent(InsertNewSectionActivity.this,TreeviewActivity.class);
                        // Unlike the back buttons, only CLEAR_TOP is set, without SINGLE_TOP.
                        treeViewActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(treeViewActivity);
                        finish();
                    }
                }else{
                    // Only 400 and 404 responses are handed to ErrorUtilsArray.parseError for
                    // display; other error codes show nothing.
                    if (value.code()==400 || value.code()==404){
                        ErrorUtilsArray.parseError(InsertNewSectionActivity.this.getApplicationContext(),value);

                    }else{
                        int status = value.code();
                    }
                }
            }
        };
    }


    /**
     * Adds node as a child of parent, then recurses depth-first over its children in list order.
     * For example, section A whose child B has a child C becomes A, then B under A, then C under
     * B.
     */
    public void setForParent(SectionNode node,TreeNode parent){
        // Each tree item carries the section's DTO, which getNode later reads as item.dtoSection.
        TreeNode child = new TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(node.getTitle()), node.getDtoSection(),"new",this));
        parent.addChild(child);
        if (node.getChildren()!=null && node.getChildren().size()>0){
            for (int i=0;i<node.getChildren().size();i++){
                setForParent(node.getChildren().get(i),child);
            }
        }
    }

    @Override
    public void getNode(TreeNode node, IconTreeItemHolder.IconTreeItem item) {
        // The picked section's SecNo becomes the candidate parent number before the self-parent
        // check below.
        sectionSelected =item.dtoSection;
        Integer previousTFather=codeTFather;
        codeTFather=sectionSelected.getSecNo();

        // A section cannot be its own parent. The choice is rejected, codeTFather is set back to
        // its previous value, and the dialog closes without changing the shown parent
        // text.
        if (codeSection==codeTFather){
            codeTFather=previousTFather;

            FeedbackToast.makeText(getApplicationContext(), "بخش بالاسری نباید مساوی بخش اصلی باشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            dialogUpSection.dismiss();
        }else{
            // The label shows the tree item's text, which is already in Persian digits.
            contentTxtUpSection=item.text;
            txtUpSection.setText(contentTxtUpSection);
            // In create mode the parent is optional for submit, so only the code and name flags
            // decide, and the delete-parent button appears.
            if (state==0){
                stateUpSection=true;
                if (stateSectionCode && stateSectionName){
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                }else{
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                    btnSubmit.setClickable(false);
                }

                btnDeleteUpSection.setVisibility(View.VISIBLE);
            }else if (state==1){
                // For example, if the edited section's parent was 4, picking 4 again sets the flag
                // false and picking 6 sets it true.
                if (codeTFather.equals(sectionEdit.gettFather())){
                    stateUpSection=false;
                }else{
                    stateUpSection=true;
                }

                if (state==0){
                    if (stateSectionName && stateSectionCode){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }

                    btnDeleteUpSection.setVisibility(View.VISIBLE);
                }else if (state==1){
                    if (stateSectionName || stateSectionManager || stateUpSection ){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                        btnSubmit.setClickable(true);
                    }else{
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                        btnSubmit.setClickable(false);
                    }
                }
            }

            // The dialog closes after an accepted pick just as after a rejected one.
            dialogUpSection.dismiss();
        }
    }

    /**
     * Builds a fresh dialog and tree on each call from listNode: each top-level SectionNode
     * becomes a root child, with its whole subtree added through setForParent.
     */
    public void showDialogUpSection(){
        dialogUpSection = new Dialog(this);
        dialogUpSection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpSection.getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_small);
        dialogUpSection.setCancelable(true);
        dialogUpSection.setContentView(R.layout.home_dialog_upsection);
        RelativeLayout tViewArea=dialogUpSection.findViewById(R.id.t_view);
        TreeNode root = TreeNode.root();

        for(int i = 0; i < listNode.size(); i++) {
            SectionNode node = listNode.get(i);
            manager = new TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(node.getTitle()),node.getDtoSection(),"new",this));

            if (node.getChildren() !=null && node.getChildren().size()>0){
                for (int j=0;j<node.getChildren().size();j++){
                    setForParent(node.getChildren().get(j),manager);
                }
            }
            root.addChildren(manager);
        }

        // Every node uses IconTreeItemHolder views and the do-nothing click listeners defined
        // above.
        tView = new AndroidTreeView(getApplicationContext(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        tView.setDefaultNodeLongClickListener(nodeLongClickListener);


        tViewArea.addView(tView.getView());
        // collapseAll runs after the view is attached, so the dialog opens with only the top-level
        // sections visible.
        tView.collapseAll();
        dialogUpSection.show();

    }


    @OnClick(R.id.btn_upSection)
    public void showDilaogUpSection(){

        // Create mode always opens the parent picker; in edit mode a section whose parent number
        // is 0 cannot be given a parent from this screen.
        if (state==0){
            showDialogUpSection();

        }else if (state==1) {
            if (sectionEdit.gettFather()==0){
                FeedbackToast.makeText(getApplicationContext(), "بخش بالاسری قابل انتخاب نمی باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }else{
                showDialogUpSection();
            }
        }

    }

    @OnClick(R.id.btn_sectionManager)
    public void showDialogSectionManager(){

        // With no cached employee list, the button does nothing.
        if (listEmployeeCloud!=null){
            managerSectionAdapter = new ManagerSectionAdapter(this, InsertNewSectionActivity.this, listEmployeeCloud, "section", this,listEmployeeCloud,false);

            final Dialog dialogSectionManager = new Dialog(this);
            dialogSectionManager.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogSectionManager.getWindow().setBackgroundDrawableResource(R.drawable.shape_rect_small);
            dialogSectionManager.setCancelable(true);
            dialogSectionManager.setContentView(R.layout.home_dialog_sectionmanager);
            ListView listSectionManager=(ListView)dialogSectionManager.findViewById(R.id.list_sectionManage);
            listSectionManager.setAdapter(managerSectionAdapter);
            LinearLayout listLayout=dialogSectionManager.findViewById(R.id.list_layout);
            LinearLayout emptyLayout=dialogSectionManager.findViewById(R.id.empty_layout);
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            RelativeLayout sort_name=dialogSectionManager.findViewById(R.id.sort_name);
            RelativeLayout sort_empno=dialogSectionManager.findViewById(R.id.sort_empno);
            AppCompatImageView sort_name_icon=dialogSectionManager.findViewById(R.id.sort_name_icon);
            AppCompatImageView sort_emp_no_icon=dialogSectionManager.findViewById(R.id.sort_empno_icon);
            AppCompatEditText search_input=dialogSectionManager.findViewById(R.id.search_input);
            AppCompatButton btnDoneDialogSectionManager=dialogSectionManager.findViewById(R.id.btn_empty_done);

            btnDoneDialogSectionManager.setVisibility(View.GONE);

            listSectionManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position indexes the rows shown, which a search narrows.
                    employeeSelected =(DtoEmployeeCloud) parent.getItemAtPosition(position);
                    // The label shows first and last name, while codeManagerEmpNo keeps the
                    // employee number that is sent on save.
                    nameSectionManager.setText(employeeSelected.getName()+" "+ employeeSelected.getFamily());

                    codeManagerEmpNo=employeeSelected.getEmpNo();

                    if (state==0){
                        // In create mode the manager is optional, so only code and name decide the
                        // submit state.
                        stateSectionManager = true;
                        if (stateSectionCode && stateSectionName){
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                            btnSubmit.setClickable(true);
                        }else{
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                            btnSubmit.setClickable(false);
                        }
                    }else if (state==1){
                        // For example, if the edited section's manager was 12, picking 12 again
                        // sets the flag false and picking 15 sets it true.
                        if (codeManagerEmpNo==sectionEdit.getManagerEmpNo()){
                            stateSectionManager=false;
                        }else{
                            stateSectionManager=true;
                        }

                        if (state==0){
                            if (stateSectionName && stateSectionCode){
                                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                                btnSubmit.setClickable(true);
                            }else{
                                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                                btnSubmit.setClickable(false);
                            }
                        }else if (state==1){
                            if (stateSectionName || stateSectionManager || stateUpSection ){
                                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_blue));
                                btnSubmit.setClickable(true);
                            }else{
                                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_rect_small_btn_gray));
                                btnSubmit.setClickable(false);
                            }
                        }

                    }

                    // The delete-manager button shows after any pick, in both modes.
                    btnDeleteSectionManager.setVisibility(View.VISIBLE);

                    dialogSectionManager.dismiss();
                }
            });

            search_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query's digits pass through UIHelper.number2english before filtering, so
                    // Persian-digit input is converted first.
                    managerSectionAdapter.getFilter().filter(UIHelper.number2english(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sort_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as in the staff dialog: the first tap reverses, the next sorts
                    // by family name ascending. Here the reordering applies to the cached
                    // listEmployeeCloud itself.
                    if (ascending){
                        Collections.sort(listEmployeeCloud, (o1, o2) -> o1.getFamily().compareTo(o2.getFamily()));
                        sort_name_icon.setVisibility(View.VISIBLE);
                        sort_name_icon.setImageResource(R.drawable.icon_up_arrow);
                        managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeCloud, "section", InsertNewSectionActivity.this,listEmployeeCloud,false);
                        listSectionManager.setAdapter(managerSectionAdapter);
                    }else{
                        Collections.reverse(listEmployeeCloud);
                        sort_name_icon.setVisibility(View.VISIBLE);
                        sort_name_icon.setImageResource(R.drawable.icon_down_arrow);
                        managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeCloud, "section", InsertNewSectionActivity.this,listEmployeeCloud,false);
                        listSectionManager.setAdapter(managerSectionAdapter);
                    }

                    ascending=!ascending;
                }
            });

            sort_empno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sorts the cached employees by employee number, alternating between
                    // descending and ascending on each tap, starting with descending.
                    if (ascending_emp){
                        Collections.sort(listEmployeeCloud, new Comparator<DtoEmployeeCloud>() {
                            @Override
                            public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                                return (int) (o1.getEmpNo()-o2.getEmpNo());
                            }
                        });
                        sort_emp_no_icon.setVisibility(View.VISIBLE);
                        sort_emp_no_icon.setImageResource(R.drawable.icon_up_arrow);
                        managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeCloud, "section", InsertNewSectionActivity.this,listEmployeeCloud,false);
                        listSectionManager.setAdapter(managerSectionAdapter);

                    }else{
                        Collections.sort(listEmployeeCloud, new Comparator<DtoEmployeeCloud>() {
                            @Override
                            public int compare(DtoEmployeeCloud o1, DtoEmployeeCloud o2) {
                                return (int) (o2.getEmpNo()-o1.getEmpNo());
                            }
                        });
                        sort_emp_no_icon.setVisibility(View.VISIBLE);
                        sort_emp_no_icon.setImageResource(R.drawable.icon_down_arrow);
                        managerSectionAdapter = new ManagerSectionAdapter(InsertNewSectionActivity.this, InsertNewSectionActivity.this, listEmployeeCloud, "section", InsertNewSectionActivity.this,listEmployeeCloud,false);
                        listSectionManager.setAdapter(managerSectionAdapter);
                    }

                    ascending_emp=!ascending_emp;
                }
            });


            // The dialog closes on an item pick or when the user cancels it.
            dialogSectionManager.show();
        }
    }

    @OnClick(R.id.btnCountPersonel)
    public void showPersonelOfSection(){

        // Asks the server for the edited section's employees with an empty filter and the section
        // number as a string; observerGetEmployee shows the result.
        DisposableObserver disposableObserverGetEmployees=getEmployees(token,customerId,"",String.valueOf(sectionEdit.getSecNo()));
        compositeDisposable.add(disposableObserverGetEmployees);

    }

    /**
     * The IDataFromAdapter callbacks do nothing here; manager picks arrive through the ListView
     * item click listener instead.
     */
    @Override
    public void onItemClicked(int position, boolean state, int id) {

    }

    @Override
    public void onItemSpinnerSelected(int id, int pos) {

    }
}
