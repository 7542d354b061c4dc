/*
 * Connects InsertNewSectionActivity to its layout. The constructor finds each required id under a
 * root view and casts it into an activity field. For clickable ids it also attaches a debounced
 * listener that calls a no-argument activity method. Ten clicked views are kept in private fields
 * only so unbind can detach their listeners later. unbind must follow a successful constructor and
 * may run only once: it clears the target, nulls each activity view field, then removes every
 * listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class InsertNewSectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already released and throws.
     */
    private InsertNewSectionActivity target;
    /**
     * These views carry the listeners set below, and unbind reaches them through these fields
     * after it has already nulled the activity's fields.
     */
    private View viewBtnSubmit;
    private View viewBtnDeleteSectionManager;
    private View viewBtnSectionManager;
    private View viewBtnDeleteUpSection;
    private View viewBtnUpSection;
    private View viewBtnMerge;
    private View viewBtnCancel;
    /**
     * The footer and toolbar back views fill no activity field, so viewBtnBack and
     * viewBtnBackToolbar are the only references unbind has to them.
     */
    private View viewBtnBack;
    private View viewBtnCountPersonel;
    private View viewBtnBackToolbar;

    public InsertNewSectionActivity_ViewBinding(InsertNewSectionActivity insertNewSectionActivity) {
        // Roots the lookup at the window's decor view, which holds the content only once
        // setContentView has run; constructing the binding earlier makes the first required lookup
        // throw.
        this(insertNewSectionActivity, insertNewSectionActivity.getWindow().getDecorView());
    }

    public InsertNewSectionActivity_ViewBinding(final InsertNewSectionActivity insertNewSectionActivity, View view) {
        this.target = insertNewSectionActivity;
        // Plain fields use findRequiredViewAsType, which throws IllegalStateException quoting the
        // description if txt_title_page is missing or is not an AppCompatTextView.
        insertNewSectionActivity.txtTitlePage = Utils.findRequiredViewAsType(view, R.id.txt_title_page, "field 'txtTitlePage'", AppCompatTextView.class);
        // Id name_section fills edtNameSection, and code_section fills edtCodeSection below; the
        // field names differ from the ids, so a lookup failure reports the name given in the
        // description string.
        insertNewSectionActivity.edtNameSection = Utils.findRequiredViewAsType(view, R.id.name_section, "field 'edtNameSection'", AppCompatEditText.class);
        // For a clicked view the description names both the field and the handler, and the view is
        // found untyped first so that one instance feeds both the cast field and the listener.
        View sectionManagerView = Utils.findRequiredView(view, R.id.btn_section_manager, "field 'btnSectionManager' and method 'showDialogSectionManager'");
        insertNewSectionActivity.btnSectionManager = Utils.castView(sectionManagerView, R.id.btn_section_manager, "field 'btnSectionManager'", AppCompatImageView.class);
        this.viewBtnSectionManager = sectionManagerView;
        // The debouncing listener ignores a second click that lands before the main thread has run
        // its pending re-enable, so a double tap calls showDialogSectionManager only once.
        sectionManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.showDialogSectionManager();
            }
        });
        insertNewSectionActivity.nameSectionManager = Utils.findRequiredViewAsType(view, R.id.name_section_manager, "field 'nameSectionManager'", AppCompatTextView.class);
        // deleteSectionManager is a handler separate from showDialogSectionManager; each id here
        // is routed to exactly one activity method.
        View deleteSectionManagerView = Utils.findRequiredView(view, R.id.btn_delete_section_manager, "field 'btnDeleteSectionManager' and method 'deleteSectionManager'");
        insertNewSectionActivity.btnDeleteSectionManager = Utils.castView(deleteSectionManagerView, R.id.btn_delete_section_manager, "field 'btnDeleteSectionManager'", AppCompatImageView.class);
        this.viewBtnDeleteSectionManager = deleteSectionManagerView;
        deleteSectionManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.deleteSectionManager();
            }
        });
        // The handler name showDilaogUpSection is used as it stands, and the description string
        // repeats it; renaming the activity method means changing both the call and the string.
        View upSectionView = Utils.findRequiredView(view, R.id.btn_up_section, "field 'btnUpSection' and method 'showDilaogUpSection'");
        insertNewSectionActivity.btnUpSection = Utils.castView(upSectionView, R.id.btn_up_section, "field 'btnUpSection'", AppCompatImageView.class);
        this.viewBtnUpSection = upSectionView;
        upSectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.showDilaogUpSection();
            }
        });
        insertNewSectionActivity.txtUpSection = Utils.findRequiredViewAsType(view, R.id.txt_up_section, "field 'txtUpSection'", AppCompatTextView.class);
        View deleteUpSectionView = Utils.findRequiredView(view, R.id.btn_delete_up_section, "field 'btnDeleteUpSection' and method 'deleteUpSection'");
        insertNewSectionActivity.btnDeleteUpSection = Utils.castView(deleteUpSectionView, R.id.btn_delete_up_section, "field 'btnDeleteUpSection'", AppCompatImageView.class);
        this.viewBtnDeleteUpSection = deleteUpSectionView;
        deleteUpSectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.deleteUpSection();
            }
        });
        insertNewSectionActivity.icon_search = Utils.findRequiredViewAsType(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        insertNewSectionActivity.edtCodeSection = Utils.findRequiredViewAsType(view, R.id.code_section, "field 'edtCodeSection'", AppCompatEditText.class);
        insertNewSectionActivity.txtCodeSection = Utils.findRequiredViewAsType(view, R.id.txt_code_section, "field 'txtCodeSection'", AppCompatTextView.class);
        // Cancel, submit and merge are AppCompatButton fields, while the section and personnel
        // controls are AppCompatImageView; castView throws IllegalStateException if the layout's
        // widget does not match the declared type.
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancel'");
        insertNewSectionActivity.btnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
        this.viewBtnCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.btnCancel();
            }
        });
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'btnSubmit'");
        insertNewSectionActivity.btnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        this.viewBtnSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.btnSubmit();
            }
        });
        // title_samaneh_cloud fills titleCloud here, the same id that InsertExitEnterActivity's
        // binding also puts into a titleCloud field.
        insertNewSectionActivity.titleCloud = Utils.findRequiredViewAsType(view, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
        View mergeView = Utils.findRequiredView(view, R.id.btn_merge, "field 'btnMerge' and method 'btnMerge'");
        insertNewSectionActivity.btnMerge = Utils.castView(mergeView, R.id.btn_merge, "field 'btnMerge'", AppCompatButton.class);
        this.viewBtnMerge = mergeView;
        mergeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.btnMerge();
            }
        });
        // btn_count_personel opens showPersonelOfSection, while txt_count_personel and
        // title_count_personel below are bound as display fields only, with no listener.
        View countPersonelView = Utils.findRequiredView(view, R.id.btn_count_personel, "field 'btnCountPersonel' and method 'showPersonelOfSection'");
        insertNewSectionActivity.btnCountPersonel = Utils.castView(countPersonelView, R.id.btn_count_personel, "field 'btnCountPersonel'", AppCompatImageView.class);
        this.viewBtnCountPersonel = countPersonelView;
        countPersonelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.showPersonelOfSection();
            }
        });
        insertNewSectionActivity.txtCountPersonel = Utils.findRequiredViewAsType(view, R.id.txt_count_personel, "field 'txtCountPersonel'", AppCompatTextView.class);
        insertNewSectionActivity.titleCountPersonel = Utils.findRequiredViewAsType(view, R.id.title_count_personel, "field 'titleCountPersonel'", AppCompatTextView.class);
        // Id R.id.btn_back_toolbar is the same one that InsertExitEnterActivity binds to btnBack. Here it
        // goes to btnBackToolbar, and the footer id R.id.back_footer goes to btnBack.
        View backToolbarView = Utils.findRequiredView(view, R.id.btn_back_toolbar, "method 'btnBackToolbar'");
        this.viewBtnBackToolbar = backToolbarView;
        backToolbarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.btnBackToolbar();
            }
        });
        View backView = Utils.findRequiredView(view, R.id.back_footer, "method 'btnBack'");
        this.viewBtnBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertNewSectionActivity.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the check and the clearing below use one reference once
        // this.target has been set to null.
        InsertNewSectionActivity insertNewSectionActivity = this.target;
        if (insertNewSectionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws at the check instead of calling
        // setOnClickListener on view fields that are already null.
        this.target = null;
        // Nulling the activity fields means the activity holds no references to these views after
        // unbind returns.
        insertNewSectionActivity.txtTitlePage = null;
        insertNewSectionActivity.edtNameSection = null;
        insertNewSectionActivity.btnSectionManager = null;
        insertNewSectionActivity.nameSectionManager = null;
        insertNewSectionActivity.btnDeleteSectionManager = null;
        insertNewSectionActivity.btnUpSection = null;
        insertNewSectionActivity.txtUpSection = null;
        insertNewSectionActivity.btnDeleteUpSection = null;
        insertNewSectionActivity.icon_search = null;
        insertNewSectionActivity.edtCodeSection = null;
        insertNewSectionActivity.txtCodeSection = null;
        insertNewSectionActivity.btnCancel = null;
        insertNewSectionActivity.btnSubmit = null;
        insertNewSectionActivity.titleCloud = null;
        insertNewSectionActivity.btnMerge = null;
        insertNewSectionActivity.btnCountPersonel = null;
        insertNewSectionActivity.txtCountPersonel = null;
        insertNewSectionActivity.titleCountPersonel = null;
        // Each stored view loses its listener before the reference is dropped; the listener holds
        // the activity, so leaving it attached would keep the activity reachable from the view.
        this.viewBtnSectionManager.setOnClickListener(null);
        this.viewBtnSectionManager = null;
        this.viewBtnDeleteSectionManager.setOnClickListener(null);
        this.viewBtnDeleteSectionManager = null;
        this.viewBtnUpSection.setOnClickListener(null);
        this.viewBtnUpSection = null;
        this.viewBtnDeleteUpSection.setOnClickListener(null);
        this.viewBtnDeleteUpSection = null;
        this.viewBtnCancel.setOnClickListener(null);
        this.viewBtnCancel = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.viewBtnMerge.setOnClickListener(null);
        this.viewBtnMerge = null;
        this.viewBtnCountPersonel.setOnClickListener(null);
        this.viewBtnCountPersonel = null;
        this.viewBtnBackToolbar.setOnClickListener(null);
        this.viewBtnBackToolbar = null;
        // The order of these removals carries no meaning, because each one touches a different
        // view.
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
    }
}
