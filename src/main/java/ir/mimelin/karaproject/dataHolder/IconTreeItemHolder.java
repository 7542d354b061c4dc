/*
 * Builds the row for each node of a TreeNode-based tree view, showing a section's name, its
 * employee count and a manager icon when the section has a manager. createNodeView inflates the
 * row and keeps its icons in fields, and toggle later uses them to swap the expand and collapse
 * icons for non-leaf nodes. Tapping the info area either opens InsertNewSectionActivity for the
 * section or passes the node back to the item's IDataTreeViewNode callback, depending on the
 * item's state string.
 */
package ir.mimelin.karaproject.dataHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.unnamed.b.atv.model.TreeNode;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.InsertNewSectionActivity;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.interfacePackage.IDataTreeViewNode;
import ir.mimelin.karaproject.model.DtoSection;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<Object> {
    private AppCompatImageView iconExpand, iconCollapse, logoManager, btnEdit;
    private AppCompatTextView tvValue, countPersonel;
    private Context context;
    private IconTreeItem value;
    private RelativeLayout layInfoSection;

    public IconTreeItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        // The value arrives as Object; the cast requires every node using this holder to carry an
        // IconTreeItem, or a ClassCastException is thrown.
        return createNodeView(node, (IconTreeItem) value);
    }

    @Override
    public void toggle(boolean active) {

        // Leaf nodes already have both icons hidden by createNodeView, so toggling them changes
        // nothing. For other nodes, active shows the collapse icon and hides the expand icon, and
        // inactive does the reverse. This needs createNodeView to have run first so the icon
        // fields are set.
        if (!this.mNode.isLeaf()) {
            if (active) {
                iconCollapse.setVisibility(View.VISIBLE);
                iconExpand.setVisibility(View.GONE);

            } else {
                iconCollapse.setVisibility(View.GONE);
                iconExpand.setVisibility(View.VISIBLE);
            }
        }
    }

    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        // With a null root, the layout params declared on the XML root element are not applied to
        // the returned view.
        final View view = inflater.inflate(R.layout.table_section_show_and_hide, null, false);

        // These fields are overwritten on every call, so a second call on the same holder would
        // replace the views that toggle acts on.
        this.value = value;
        iconExpand = view.findViewById(R.id.expand);
        iconCollapse = view.findViewById(R.id.collapse);
        logoManager = view.findViewById(R.id.iconManagerShow);
        tvValue = view.findViewById(R.id.tvSectionShow);
        countPersonel = view.findViewById(R.id.countPersonel);
        layInfoSection = view.findViewById(R.id.laySectionInfoAdmin);

        tvValue.setText(value.text);

        // A count of 0 hides the label; a count of 12 is shown as "( " + number2persian("12") + "
        // )".
        if (value.dtoSection.getEmployeeCount() != 0) {
            countPersonel.setVisibility(View.VISIBLE);
            countPersonel.setText("( " + UIHelper.number2persian(String.valueOf(value.dtoSection.getEmployeeCount())) + " )");
        } else {
            countPersonel.setVisibility(View.GONE);
        }

        // A managerEmpNo of 0 counts as having no manager and hides the manager icon.
        if (value.dtoSection.getManagerEmpNo() != 0) {
            logoManager.setVisibility(View.VISIBLE);
        } else {
            logoManager.setVisibility(View.GONE);
        }

        // leaf nodes get no expand/collapse icons
        if (node.isLeaf()) {
            iconExpand.setVisibility(View.GONE);
            iconCollapse.setVisibility(View.GONE);
            // Leaf nodes are also made not selectable, alongside hiding the icons.
            node.setSelectable(false);
        }

        // The listener uses the final node and value parameters rather than the holder fields, so
        // each row keeps acting on its own item.
        layInfoSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is compared ignoring case, and a null state would throw here. "show"
                // opens InsertNewSectionActivity with state extra 1 and the section, and any state
                // not listed does nothing.
                if (value.state.equalsIgnoreCase("show")) {
                    Intent intent = new Intent(context, InsertNewSectionActivity.class);
                    intent.putExtra("state", 1);
                    intent.putExtra("section", value.dtoSection);
                    context.startActivity(intent);
                } else if (value.state.equalsIgnoreCase("new")) {
                    // "new", "merge" and "personel" all hand the same node and item to the
                    // callback, which receives the item and can read its state to choose what to
                    // do.
                    value.iDataTreeViewNode.getNode(node,value);
                } else if (value.state.equalsIgnoreCase("merge")) {
                    value.iDataTreeViewNode.getNode(node,value);
                } else if (value.state.equalsIgnoreCase("personel")) {
                    value.iDataTreeViewNode.getNode(node,value);
                }
            }
        });

        return view;
    }


    /**
     * Value carried by each TreeNode: the label text, the section whose count and manager drive
     * the row, the state string that picks the tap behaviour, and the callback used for non-"show"
     * states.
     */
    public static class IconTreeItem {
        public String text;
        public DtoSection dtoSection;
        public String state;
        public IDataTreeViewNode iDataTreeViewNode;

        public IconTreeItem(String text, DtoSection dtoSection, String state,IDataTreeViewNode iDataTreeViewNode) {
            this.text = text;
            this.dtoSection = dtoSection;
            this.state = state;
            this.iDataTreeViewNode = iDataTreeViewNode;
        }
    }

}
