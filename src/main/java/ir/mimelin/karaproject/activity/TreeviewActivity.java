/*
 * Shows the organisation's sections as an expandable tree and offers navigation to add a section
 * or return to the admin screen. On create, checkInternet loads the cached section list, builds
 * the auth token, sets the cloud or plain logo and back handling, and requests sections from the
 * server when online. A non-empty successful response replaces and re-caches the list. When the
 * request completes or fails, setUpAdapter turns the list into maps, buildSectionTree links them
 * by parent number, the result is cached, and nodes are built recursively into an AndroidTreeView
 * added to container. Offline, only the disconnect icon is shown and the tree is never built.
 */
package ir.mimelin.karaproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListNodeManagement;
import ir.mimelin.karaproject.config.SectionManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.IconTreeItemHolder;
import ir.mimelin.karaproject.interfacePackage.IDataTreeViewNode;
import ir.mimelin.karaproject.model.DtoSection;
import ir.mimelin.karaproject.model.DtoSendSection;
import ir.mimelin.karaproject.model.SectionNode;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class TreeviewActivity extends BaseActivity  implements IDataTreeViewNode {

    @BindView(R.id.layAddSection)  RelativeLayout layAddSection;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.icon_expand_all) AppCompatImageView iconExpandAll;
    @BindView(R.id.icon_collapse_all) AppCompatImageView iconCollapseAll;
    @BindView(R.id.icon_search) AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect) AppCompatImageView icon_disconnect;
    @BindView(R.id.title_cloud) AppCompatTextView titleCloud;
    @BindView(R.id.title_count_section) AppCompatTextView titleCountSection;
    @BindView(R.id.back_footer) AppCompatImageView back_footer;

    private  ApiInterface apiInterface;
    /**
     * Result of UIHelper.checkInternetConnect; checkInternet treats 0 as offline.
     */
    private  int  connect;
    private CloudManagement cloudManagement;
    private  String customerId;
    private CompositeDisposable compositeDisposable;
    private TokenManagement tokenManagement;
    private  CustomerIdManagement customerIdManagement;
    private SectionManagement sectionManagement;
    /**
     * token is the header value built by setToken as type, a space, then the access token.
     */
    private  String token , token_access, token_type, refreshToken;
    /**
     * Starts as the cached list from sectionManagement and is replaced only by a successful,
     * non-empty server response.
     */
    private  List<DtoSection> listSection;
    /**
     * Flat rows with the keys Sec_No, Title, TFather and section that setUpAdapter builds for
     * buildSectionTree.
     */
    private List<Map<String, Object>> listResponse = new ArrayList<>();
    private List<SectionNode> listNode = new ArrayList<>();
    private ListNodeManagement listNodeManagement;
    private IconTreeItemHolder iconTreeItemHolder;
    /**
     * Holds the top-level tree node being filled during setUpAdapter's loop.
     */
    private com.unnamed.b.atv.model.TreeNode manager ;
    /**
     * Stays null until setUpAdapter runs, which is why expandAll and collapseAll check it.
     */
    private com.unnamed.b.atv.view.AndroidTreeView tView ;
   @Override
    public int setContentView() {
        return R.layout.activity_treeview_section;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound field icon_search is used right after this call, so views must already be
        // bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(TreeviewActivity.this , R.id.icon_search_webFont);

        checkInternet();
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    public  void  checkInternet(){
        apiInterface = setApiInterface(this);
        // A value of 0 here decides below that no request is made.
        connect		= UIHelper.checkInternetConnect(this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        sectionManagement = new SectionManagement(getApplicationContext());
        listNodeManagement = new ListNodeManagement(getApplicationContext());
         // Created here, so onDestroy's null check covers an activity destroyed before
         // checkInternet ran.
         compositeDisposable = new CompositeDisposable();
        tokenManagement = new TokenManagement(getApplicationContext());
        // Loading the cache before the request lets the tree fall back to it if the request fails
        // or returns nothing.
        listSection = sectionManagement.getListSection();
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(TreeviewActivity.this , R.id.icon_search_webFont);
        // Must run before getSections, which sends the token built here.
        setToken();
        // In cloud mode the stored customer code goes with the request and the cloud logo and
        // title are shown; otherwise an empty customer id is sent.
        if (cloudManagement.getState()){
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_white_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_white));
            titleCloud.setVisibility(View.GONE);
        }
         // Back press returns to MainActivityAdmin, reusing an existing instance through CLEAR_TOP
         // and SINGLE_TOP, with no transition animation, then finishes this screen.
         OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(TreeviewActivity.this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // Offline: no request is made, and since setUpAdapter runs only from the observer, the
        // tree stays empty.
        if(connect == 0 ){
            icon_disconnect.setVisibility(View.VISIBLE);
         }else {
            icon_disconnect.setVisibility(View.GONE);
            DtoSendSection dtoSendSection = new DtoSendSection();
            dtoSendSection.setTitle("");
            // Adding the request to compositeDisposable lets onDestroy cancel it.
            compositeDisposable.add(getSections(token, customerId , dtoSendSection));
        }
    }

    private  void  setToken(){
        // Replaces the TokenManagement created in checkInternet with one built on the activity
        // context.
        tokenManagement = new TokenManagement(this);
        token_access =  tokenManagement.getAccessToken();
        token_type =  tokenManagement.getTokenType();
        // For example, type Bearer and access token abc give "Bearer abc".
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    private com.unnamed.b.atv.model.TreeNode.TreeNodeClickListener nodeClickListener = new com.unnamed.b.atv.model.TreeNode.TreeNodeClickListener() {

        @Override
        public void onClick(com.unnamed.b.atv.model.TreeNode node, Object value) {
            IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;
        }
    };
    /**
     * Returning true consumes the long click so no further handling follows.
     */
    private com.unnamed.b.atv.model.TreeNode.TreeNodeLongClickListener nodeLongClickListener = new com.unnamed.b.atv.model.TreeNode.TreeNodeLongClickListener() {

        @Override
        public boolean onLongClick(com.unnamed.b.atv.model.TreeNode node, Object value) {
            return true;
        }
    };

    @Override
    public void getNode(com.unnamed.b.atv.model.TreeNode node, IconTreeItemHolder.IconTreeItem iconTreeItem) {
    }

    /**
     * The request runs on the io scheduler and its callbacks are delivered on the main thread, so
     * they may touch views; the returned observer doubles as the Disposable.
     */
    public DisposableObserver getSections(String Token ,String customerId , DtoSendSection dtoSendSection) {
        return apiInterface.getSections(Token  , customerId , dtoSendSection).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSection());
    }

    public DisposableObserver<Response<List<DtoSection>>> observerSection() {
        return new DisposableObserver<Response<List<DtoSection>>>() {

            @Override
            public void onNext(Response<List<DtoSection>> value) {
               // An unsuccessful response or an empty body leaves listSection as the cached list.
               if(value.isSuccessful()){
                    if(value.body().size() >0){
                        listSection = value.body();
                        sectionManagement.saveData(listSection);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure, the tree is still built from the cached list when it has entries.
                if (listSection != null && listSection.size() > 0){
                    setUpAdapter();
                }
            }

            @Override
            public void onComplete() {
                // Reached after onNext, so the tree uses the fresh list if one arrived, otherwise
                // the cached one.
                if (listSection != null && listSection.size() > 0){
                    setUpAdapter();
                }
            }
        };

    }

    @OnClick(R.id.back_footer)
    public void btnBack(){
        // Same navigation as the back-press callback: return to MainActivityAdmin and finish.
        Intent intent = new Intent(TreeviewActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btnback_toolbar)
    public void btnBackToolbar(){
        // Same navigation as btnBack, bound to the toolbar button.
        Intent intent = new Intent(TreeviewActivity.this, MainActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.layAddSection)
    public void addSection(){
        Intent intent = new Intent(TreeviewActivity.this, InsertNewSectionActivity.class);
        // Opens InsertNewSectionActivity with the extra state set to 0.
        intent.putExtra("state", 0);
        startActivity(intent);
    }

    @OnClick(R.id.icon_expand_all)
    public void expandAll(){
         // Ignored until the tree exists.
         if (tView != null) {
             tView.expandAll();
         }
    }

    @OnClick(R.id.icon_collapse_all)
    public void collapseAll(){
        if (tView != null) {
            tView.collapseAll();
        }
      }

      /**
       * Adds a node for sectionNode under treeNode, then recurses depth-first into its children,
       * so a chain A, B, C becomes A with child B with child C. Titles pass through number2persian
       * before display.
       */
      public  void setForParent(SectionNode sectionNode, com.unnamed.b.atv.model.TreeNode treeNode){

        com.unnamed.b.atv.model.TreeNode children = new com.unnamed.b.atv.model.TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(sectionNode.getTitle()),sectionNode.getDtoSection(),"show", TreeviewActivity.this));
        treeNode.addChild(children);
        if (sectionNode.getChildren() != null && sectionNode.getChildren().size()> 0) {
            for (int i = 0; i < sectionNode.getChildren().size(); i++) {
                setForParent(sectionNode.getChildren().get(i), children);
            }
        }
    }

    public void setUpAdapter() {
         Log.i("treeViewActivity" , "method setUpAdapter");
         com.unnamed.b.atv.model.TreeNode root = com.unnamed.b.atv.model.TreeNode.root();
        // Converts each section into the map form buildSectionTree reads; the section object
        // itself travels under the key section.
        for (DtoSection section : listSection) {
            Map<String, Object> map = new HashMap<>();
            map.put("Sec_No", section.getSecNo());
            map.put("Title", section.getTitle());
            map.put("TFather", section.gettFather());
            map.put("section" , section);
            listResponse.add(map);
         }

          // The linked roots are cached through listNodeManagement before the views are built.
          listNode = buildSectionTree(listResponse);
          listNodeManagement.saveData(listNode);
        for (int i = 0; i<listNode.size(); i++){
            SectionNode sectionNode = listNode.get(i);
            // One top-level node per root; its descendants are attached by setForParent.
            manager = new com.unnamed.b.atv.model.TreeNode(new IconTreeItemHolder.IconTreeItem(UIHelper.number2persian(sectionNode.getTitle()),sectionNode.getDtoSection(),"show", this));
            if ( sectionNode.getChildren() != null && sectionNode.getChildren().size()> 0){
                 for (int j= 0 ; j < sectionNode.getChildren().size();j ++  ){
                    setForParent(sectionNode.getChildren().get(j) , manager);
                }

            }
            // Each finished top-level node, with all its descendants, goes under the invisible
            // root.
            root.addChildren(manager);
           }

          tView = new com.unnamed.b.atv.view.AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        tView.setDefaultNodeLongClickListener(nodeLongClickListener);
        // Selection mode is turned on only when the root has at least one child.
        tView.setSelectionModeEnabled(!root.isLeaf());
        // The tree view is added to container; each call to setUpAdapter adds another one.
        container.addView(tView.getView());
        // The tree starts fully collapsed; the expand and collapse icons change this later.
        tView.collapseAll();
    }

    // Links flat section rows to their parents; rows with TFather == 0 are returned as roots.
    public static List<SectionNode> buildSectionTree(List<Map<String, Object>> sections) {

         Log.i("treeViewActivity" , "method buildSectionTree");
        // Null or empty input yields an empty list, so setUpAdapter then adds no nodes.
        if (sections == null || sections.isEmpty()) {
            return new ArrayList<>();
        }

        Map<Integer, SectionNode> SectionNodeMap = new HashMap<>();
        Map<Integer, List<SectionNode>> childrenMap = new HashMap<>();
        List<Integer> rootSections = new ArrayList<>();

         for (Map<String, Object> section : sections) {
             // Sec_No and TFather are unboxed from the map, so a null or non-Integer value throws
             // here.
             int secNo = (int) section.get("Sec_No");
             String title = (String) section.get("Title");
             DtoSection dtoSection= (DtoSection) section.get("section");
             SectionNode SectionNode = new SectionNode(secNo, title, dtoSection);
             // A repeated Sec_No replaces the earlier entry, so children arriving later link to
             // the newer node.
             SectionNodeMap.put(secNo, SectionNode);
             // Children that arrived before this row are attached now. For rows C (3, parent 2), B
             // (2, parent 1), A (1, parent 0): C waits under 2, B collects C then waits under 1,
             // and A collects B and becomes a root.
             List<SectionNode> pendingChildren = childrenMap.remove(secNo);
             if (pendingChildren != null) {
                 SectionNode.getChildren().addAll(pendingChildren);
             }
              int parentTFather = (int) section.get("TFather");
             if (parentTFather == 0) {
                 // Roots keep the order in which their rows appear in the input.
                 rootSections.add(secNo);
              } else {
                 // A child whose parent has not appeared yet waits in childrenMap and is linked
                 // when the parent row arrives.
                 SectionNode parentNode = SectionNodeMap.get(parentTFather);
                 if (parentNode == null) {
                     List<SectionNode> childList = childrenMap.get(parentTFather);
                     if (childList == null) {
                         childList = new ArrayList<>();
                         childrenMap.put(parentTFather, childList);
                     }
                     childList.add(SectionNode);
                 } else {
                     parentNode.getChildren().add(SectionNode);
                 }
             }
         }
        List<SectionNode> sectionTree = new ArrayList<>();
        // Rows whose TFather never appears as a Sec_No stay in childrenMap and are left out of the
        // result.
        for (int rootSecNo : rootSections) {
            sectionTree.add(SectionNodeMap.get(rootSecNo));
         }
        Log.i("treeViewActivity" , "sectionTree");
        return sectionTree;
    }
}
