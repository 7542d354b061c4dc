/*
 * Connects a MainActivityAdmin's view fields and click handlers to views found by resource id, and
 * undoes that link on unbind. The constructor searches a root view for each id, casts the result
 * to the field's declared type and stores it on the activity. For clickable views it also keeps
 * the View in a private field and attaches a listener that calls a method on the activity.
 * unbind() clears the activity's fields and detaches each stored listener; calling it a second
 * time throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class MainActivityAdmin_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private MainActivityAdmin target;

  /**
   * This field and the nine View fields after it exist only so unbind can remove the click
   * listener from each clickable view, including the three views that have no matching field on
   * the activity.
   */
  private View layLocationsView;

  private View laySectionView;

  private View layIntroducePersonelView;

  private View layAboutAppView;

  private View layTaradodPersonelView;

  private View btnMenuView;

  private View layAttendanceView;

  private View changePasswordView;

  private View exitView;

  private View showSecurityView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs, or the required lookups find nothing and fail.
   */
  public MainActivityAdmin_ViewBinding(MainActivityAdmin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Everything is bound eagerly in this one constructor, so any id missing from the layout stops
   * the whole binding at that point rather than leaving a single field null.
   */
  public MainActivityAdmin_ViewBinding(final MainActivityAdmin target, View source) {
    this.target = target;

    View view;
    // The quoted text only describes the field and is used in the error raised when the view is
    // missing or has the wrong type.
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud_main_admin_activity, "field 'titleCloud'", AppCompatTextView.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.image_view_back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'icon_search'", AppCompatImageView.class);
    target.icon_info = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar_admin, "field 'icon_info'", TextView.class);

    target.version_app = Utils.findRequiredViewAsType(source, R.id.version_app, "field 'version_app'", AppCompatTextView.class);
    target.title_version_app = Utils.findRequiredViewAsType(source, R.id.title_version_app, "field 'title_version_app'", AppCompatTextView.class);
    // Lookup and cast are split here, unlike the plain fields, because the same uncast View is
    // also stored for unbind and given a click listener.
    view =  Utils.findRequiredView(source, R.id.lay_locations, "field 'lay_locations' and method 'taradodPlaces'");
    target.lay_locations = Utils.castView(view, R.id.lay_locations, "field 'lay_locations'", LinearLayout.class);
    layLocationsView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so taradodPlaces is not run twice for one double tap; every listener below works the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taradodPlaces();
      }
    });
      view = Utils.findRequiredView(source, R.id.lay_section, "field 'lay_section' and method 'showSections'");
      target.lay_section = Utils.castView(view, R.id.lay_section, "field 'lay_section'", LinearLayout.class);
      laySectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.showSections();
          }
      });
    view = Utils.findRequiredView(source, R.id.lay_introduce_personel, "field 'lay_introduce_personel' and method 'introducePersonel'");
    target.lay_introduce_personel = Utils.castView(view, R.id.lay_introduce_personel, "field 'lay_introduce_personel'", LinearLayout.class);
    layIntroducePersonelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introducePersonel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_about_app, "field 'lay_about_app' and method 'showAboutApp'");
    target.lay_about_app = Utils.castView(view, R.id.lay_about_app, "field 'lay_about_app'", RelativeLayout.class);
    layAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_taradod_personel, "field 'lay_taradod_personel' and method 'showtaradodPersonel'");
    target.lay_taradod_personel = Utils.castView(view, R.id.lay_taradod_personel, "field 'lay_taradod_personel'", LinearLayout.class);
    layTaradodPersonelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showtaradodPersonel();
      }
    });
    target.layInsertLocation = Utils.findRequiredViewAsType(source, R.id.lay_insert_personnel_admin, "field 'layInsertLocation'", RelativeLayout.class);
    // The menu button follows the same find, cast, store and listen steps, with menu_click as its
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btn_menu' and method 'menu_click'");
    target.btn_menu = Utils.castView(view, R.id.btn_menu, "field 'btn_menu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu_click();
      }
    });
    // The drawer and menu list are only looked up; they get no click handling here, so nothing is
    // kept for unbind.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_attendance, "field 'layAttendance' and method 'getAttendance'");
    target.layAttendance = Utils.castView(view, R.id.lay_attendance, "field 'layAttendance'", RelativeLayout.class);
    layAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAttendance();
      }
    });
    // These views are plain lookups with no listener; unbind only sets the matching activity
    // fields back to null.
    target.sub_menu1 = Utils.findRequiredViewAsType(source, R.id.sub_menu_1, "field 'sub_menu1'", RelativeLayout.class);
    target.sub_menu2 = Utils.findRequiredViewAsType(source, R.id.sub_menu_2, "field 'sub_menu2'", RelativeLayout.class);
    target.sub_menu3 = Utils.findRequiredViewAsType(source, R.id.sub_menu_3, "field 'sub_menu3'", RelativeLayout.class);
    target.laySystemMessage = Utils.findRequiredViewAsType(source, R.id.lay_system_message, "field 'laySystemMessage'", RelativeLayout.class);
    target.sub_menu5 = Utils.findRequiredViewAsType(source, R.id.sub_menu_5, "field 'sub_menu5'", RelativeLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    target.line9 = Utils.findRequiredViewAsType(source, R.id.line9, "field 'line9'", LinearLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile_imge_view, "field 'imgProfile'", AppCompatImageView.class);
    target.nameProfile = Utils.findRequiredViewAsType(source, R.id.name_profile_name_view, "field 'nameProfile'", AppCompatTextView.class);
    target.empNoProfile = Utils.findRequiredViewAsType(source, R.id.emp_no_profile_name_view, "field 'empNoProfile'", AppCompatTextView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.text_text_view, "field 'txtTest'", AppCompatTextView.class);
    // Bound with a method only and no activity field, so the View is kept here purely so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'changePassword'");
      changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exit'");
      exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.exit();
      }
    });
      // Last binding; the security view, like the password and exit buttons, has no field on the
      // activity.
      view = Utils.findRequiredView(source, R.id.lay_security, "method 'showSecurity'");
      showSecurityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.showSecurity();
          }
      });

  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it before any other work makes a second call
    // throw straight away instead of clearing views twice.
    MainActivityAdmin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity stops pointing at these views once unbinding is done.
    target.titleCloud = null;
    target.back_footer = null;
    target.icon_search = null;
    target.icon_info = null;

    target.version_app = null;
    target.title_version_app = null;
    target.lay_locations = null;
    target.lay_section = null;
    target.lay_introduce_personel = null;
    target.lay_about_app = null;
    target.lay_taradod_personel = null;
    target.layInsertLocation = null;
    target.btn_menu = null;
    target.drawerLayout = null;
    target.menuList = null;
    target.layAttendance = null;
    target.sub_menu1 = null;
    target.sub_menu2 = null;
    target.sub_menu3 = null;
    target.laySystemMessage = null;
    target.sub_menu5 = null;
    target.line3 = null;
    target.line4 = null;
    target.line9 = null;
    target.imgProfile = null;
    target.nameProfile = null;
    target.empNoProfile = null;
    target.txtTest = null;

    // Each listener is an anonymous class that captures the final target, so a view that still
    // held its listener would keep the activity reachable; clearing the listener and then the
    // stored View removes both links.
    layLocationsView.setOnClickListener(null);
    layLocationsView = null;
      laySectionView.setOnClickListener(null);
      laySectionView = null;
    layIntroducePersonelView.setOnClickListener(null);
    layIntroducePersonelView = null;
    layAboutAppView.setOnClickListener(null);
    layAboutAppView = null;
    layTaradodPersonelView.setOnClickListener(null);
    layTaradodPersonelView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    layAttendanceView.setOnClickListener(null);
    layAttendanceView = null;
      // The three method-only views are cleared the same way, even though the activity never had
      // fields for them.
      changePasswordView.setOnClickListener(null);
      changePasswordView = null;
      exitView.setOnClickListener(null);
      exitView = null;
      showSecurityView.setOnClickListener(null);
      showSecurityView = null;
  }
}
