/*
 * Lets the user merge one tree section into another. The source section comes from the launching
 * intent, the destination is picked from a dialog that rebuilds the whole section tree, and submit
 * sends both section numbers to the merge endpoint. Selection state lives in
 * stateSectionDestination, destinationSecNo and sectionSelected, which getNode,
 * deleteDestinationSection and submit read or reset. The request runs on an io thread and delivers
 * its result on the main thread. Its subscription is held in a CompositeDisposable that onDestroy
 * disposes. Every back, cancel and successful exit returns to TreeviewActivity, except the toolbar
 * back, which goes to MainActivityAdmin.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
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
import ir.mimelin.karaproject.classPackage.ErrorUtilsArray;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListNodeManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.IconTreeItemHolder;
import ir.mimelin.karaproject.interfacePackage.IDataTreeViewNode;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.SectionNode;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import toast.FeedbackToast;

import retrofit2.Response;

public class MergeSectionActivity extends BaseActivity implements IDataTreeViewNode{


    @Override
    public int setContentView() {
        return R.layout.activity_merge_section;
    }


    @BindView(R.id.source_Section)
    AppCompatTextView sourceSection;

    @BindView(R.id.btn_destination_section)
    AppCompatImageView btnDestinationSection;

    @BindView(R.id.btn_delete_destination_section)
    AppCompatImageView btnDeleteDestinationSection;

    @BindView(R.id.name_destination_section)
    AppCompatTextView nameDestinationSection;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    /**
     * True only while a destination other than the source is chosen; submit does nothing while it
     * is false.
     */
    private boolean stateSectionDestination;

    /**
     * These are the section numbers sent to the merge call; destinationSecNo is set to 0 when the
     * picked node equals the source.
     */
    private int sourceSecNo;
    private int destinationSecNo;
    private DtoSection sectionEdit;
    private DtoSection sectionSelected;
    private List<SectionNode> listNode;
    private ListNodeManagement listNodeManagement;
    private Dialog dialogDestinationSection;


    /**
     * Holds the most recently built top-level node while the dialog is being built; it has no
     * meaning afterwards.
     */
    private TreeNode manager;
    private AndroidTreeView treeView;

    private CompositeDisposable compositeDisposable;
    private TokenManagement tokenManagement;
    private String token_access;
    private String token_type;
    private String refreshToken;
    private String token;
    private ApiInterface apiInterface;

    private CloudManagement cloudManagement;

    private CustomerIdManagement customerIdManagement;


    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * Sent with the merge request: the stored customer code in cloud mode, and an empty string
     * otherwise.
     */
    private String customerId;




    /**
     * Builds the authorization value as the token type, a space, then the access token; for
     * example, type Bearer with token abc gives "Bearer abc".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(MergeSectionActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

    }

    @OnClick(R.id.btnBack)

    public void btnBack(){
        Intent intent = new Intent(MergeSectionActivity.this, TreeviewActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a TreeviewActivity already on the back stack and
        // removes the activities above it, instead of stacking a new copy; the zero transitions
        // turn off the animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MergeSectionActivity.this.startActivity(intent);
        MergeSectionActivity.this.overridePendingTransition(0, 0);
        finish();

    }
    @OnClick(R.id.btn_back_toolbar)

    public void btnBackToolbar(){
        // Leaves for MainActivityAdmin rather than the tree screen, using the same flags and no
        // animation.
        Intent intent = new Intent(MergeSectionActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MergeSectionActivity.this.startActivity(intent);
        MergeSectionActivity.this.overridePendingTransition(0, 0);
        finish();

    }

    @OnClick(R.id.btn_cancel)

    public void btnCancel(){
        // Cancel behaves exactly like the back button and discards any chosen destination.
        Intent intent = new Intent(MergeSectionActivity.this, TreeviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MergeSectionActivity.this.startActivity(intent);
        MergeSectionActivity.this.overridePendingTransition(0, 0);
        finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();


    }

    @Override
    public void onDestroy() {
        // Disposes any merge request still in flight, so its callbacks cannot touch this finished
        // activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Expects the launching intent to carry a DtoSection under the key section; its number becomes
     * the source of the merge.
     */
    public void define(){

        sectionEdit=getIntent().getParcelableExtra("section");
        sourceSecNo=sectionEdit.getSecNo();
        sourceSection.setText(UIHelper.number2persian(UIHelper.number2persian(sectionEdit.getTitle())));


        // These helpers must exist before init runs and before any click, since init, submit and
        // the observer use them.
        apiInterface= setApiInterface(MergeSectionActivity.this);
        listNodeManagement=new ListNodeManagement(getApplicationContext());
        compositeDisposable=new CompositeDisposable();
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        icon_search.setVisibility(View.GONE);

        UIHelper.getIcon(MergeSectionActivity.this, R.id.btn_edit_Node);

        setToken();

        // Cloud mode decides the customer id sent to the server, and also which logo and title the
        // screen shows.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_tree_organizer));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_tree_public));
            titleCloud.setVisibility(View.GONE);

        }

        // Routes the system back press the same way as btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Intent intent = new Intent(MergeSectionActivity.this, TreeviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MergeSectionActivity.this.startActivity(intent);
                MergeSectionActivity.this.overridePendingTransition(0, 0);
                MergeSectionActivity.this.finish();

            }
        };

        getOnBackPressedDispatcher().addCallback(this,callback);

        // Runs last so the section list is loaded before the user can open the destination dialog.
        init();


    }


    public void init(){
        // Loads the stored section tree that the destination dialog lists.
        listNode=listNodeManagement.getListSectionNode();

        // On first entry the destination name is empty, so the clear button starts hidden.
        if (nameDestinationSection.getText().toString().equalsIgnoreCase(""))
            btnDeleteDestinationSection.setVisibility(View.GONE);
        else
            btnDeleteDestinationSection.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_delete_destination_section)
    public void deleteDestinationSection(){

        // destinationSecNo keeps its last value here; submit is stopped by stateSectionDestination
        // being false instead.
        sectionSelected=null;
        nameDestinationSection.setText("");
        btnDeleteDestinationSection.setVisibility(View.GONE);

        stateSectionDestination=false;

        // Disabled and greyed out until a valid destination is chosen again through getNode.
        btnSubmit.setClickable(false);

        btnSubmit.setBackgroundResource(R.drawable.btn_gray_back);
    }

    @OnClick(R.id.btn_destination_section)
    public void showDilaogDestinationSection() {

       // A new dialog and tree are built on every tap, so they always reflect the current
       // listNode.
       dialogDestinationSection = new Dialog(MergeSectionActivity.this);
       dialogDestinationSection.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialogDestinationSection.getWindow().setBackgroundDrawableResource(R.drawable.background_button_for_editor);
       dialogDestinationSection.setCancelable(true);
       dialogDestinationSection.setContentView(R.layout.dialog_section_destination);
       final RelativeLayout containerNodeSection = (RelativeLayout) dialogDestinationSection.findViewById(R.id.containerNodeSection);

       // Each top-level node is attached to root together with its subtree.
       TreeNode root = TreeNode.root();
       for (int i=0;i<listNode.size();i++){
           SectionNode currentNode=listNode.get(i);
           // Each item carries its section, the mode string merge, and this activity as its
           // IDataTreeViewNode, through which a chosen node can reach getNode.
           manager = new TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(currentNode.getTitle()),currentNode.getDtoSection(),"merge",this));
           if (currentNode.getChildren() != null && currentNode.getChildren().size() > 0) {
               for (int j = 0; j < currentNode.getChildren().size(); j++) {
                   setForParent(currentNode.getChildren().get(j), manager);
               }
           }
           root.addChild(manager);
       }

       treeView = new AndroidTreeView(getApplicationContext(), root);

       treeView.setDefaultAnimation(true);
       treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
       treeView.setDefaultViewHolder(IconTreeItemHolder.class);
       treeView.setDefaultNodeClickListener(nodeClickListener);
       treeView.setDefaultNodeLongClickListener(nodeLongClickListener);

       containerNodeSection.addView(treeView.getView());
       // Collapses everything after the view is attached, so the dialog opens showing only
       // top-level sections.
       treeView.collapseAll();

       dialogDestinationSection.show();

    }


    /**
     * Adds item under parentNode, then recurses depth first into its children in their list order.
     * For example, for A with child B, which has child C, the calls build A, then B under A, then
     * C under B. Leaf items, with null or empty children, stop the recursion.
     */
    public void setForParent(SectionNode item, TreeNode parentNode) {
        TreeNode tempNode;

        tempNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(item.getTitle()), item.getDtoSection(),"merge",this));
        parentNode.addChild(tempNode);

        if (item.getChildren() != null && item.getChildren().size() > 0) {
            for (int i = 0; i < item.getChildren().size(); i++) {

                setForParent(item.getChildren().get(i), tempNode);

            }

        }

    }


    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {

        }
    };

    private TreeNode.TreeNodeLongClickListener nodeLongClickListener = new TreeNode.TreeNodeLongClickListener() {
        @Override
        public boolean onLongClick(TreeNode node, Object value) {


            return true;
        }
    };

    @Override
    public void getNode(TreeNode node,IconTreeItemHolder.IconTreeItem item) {
        // Called with the node the user chose; the choice is rejected when it names the source
        // section itself.
        sectionSelected=item.dtoSection;
        destinationSecNo=sectionSelected.getSecNo();
        // Example: merging section 7 and picking section 7 again resets destinationSecNo to 0,
        // clears the name, shows an error toast and closes the dialog, leaving submit disabled.
        if (sourceSecNo==destinationSecNo){
            destinationSecNo=0;
            nameDestinationSection.setText("");
            btnDeleteDestinationSection.setVisibility(View.GONE);
            stateSectionDestination=false;
            FeedbackToast.makeText(getApplicationContext(),"بخش مقصد نباید مساوی بخش مبدا باشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            btnSubmit.setClickable(false);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray_back));
            dialogDestinationSection.dismiss();
        }
        else {
            // A valid choice shows the name, enables submit and the clear button, then closes the
            // dialog.
            nameDestinationSection.setText(UIHelper.number2persian(item.text));
            stateSectionDestination=true;
            btnSubmit.setClickable(true);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.button_calendar));
            btnDeleteDestinationSection.setVisibility(View.VISIBLE);
            dialogDestinationSection.dismiss();

        }
    }



    @OnClick(R.id.btn_submit)
    public void submit(){
        // Returns without a request unless a destination different from the source is selected.
        if (!stateSectionDestination)
            return;
        // The request is tracked so that onDestroy can cancel it.
        compositeDisposable.add(mergeSection(token,customerId,sourceSecNo,destinationSecNo));
    }


    /**
     * Subscribes on an io thread and delivers results on the main thread, where the observer shows
     * toasts and starts activities.
     */
    public DisposableObserver mergeSection(String token,String customerId,Integer sourceNo,Integer destinationNo){
        return apiInterface.mergeSections(token,customerId,sourceNo,destinationNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMergeSection());
    }


    /**
     * Returns a new observer on each call. A successful response with a true body reports success
     * and returns to the tree screen, while false shows the failure toast.
     */
    public DisposableObserver<Response<Boolean>> observerMergeSection (){
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {

                // A null body throws here.
                if (response.isSuccessful()) {
                    if (response.body().booleanValue()) {
                        Toast.makeText(getApplicationContext(), "بخش ها با موفقیت ادغام شد.", Toast.LENGTH_LONG).show();
                        // Opened without the back-stack flags used elsewhere, after which this
                        // activity finishes.
                        Intent intent = new Intent(MergeSectionActivity.this, TreeviewActivity.class);
                        MergeSectionActivity.this.startActivity(intent);
                        MergeSectionActivity.this.finish();
                    }
                    else
                        Toast.makeText(getApplicationContext(), "ادغام بخش ها انجام نشد.", Toast.LENGTH_LONG).show();
                }
                else if (response.code()==400|response.code()==404){
                    // Status 400 or 404 is handed to ErrorUtilsArray; other failing codes fall
                    // through to the generic failure toast below.
                    ErrorUtilsArray.parseError(getApplicationContext(),response);
                }
                else
                    Toast.makeText(getApplicationContext(), "ادغام بخش ها انجام نشد.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable e) {
                // Network and conversion errors land here and get the same failure toast as a
                // rejected merge.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "ادغام بخش ها انجام نشد.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }



}
