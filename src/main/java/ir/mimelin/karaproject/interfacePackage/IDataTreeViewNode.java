/*
 * Callback passing a TreeNode together with an IconTreeItemHolder.IconTreeItem value to its
 * listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import com.unnamed.b.atv.model.TreeNode;

import ir.mimelin.karaproject.dataHolder.IconTreeItemHolder;

public interface IDataTreeViewNode {
    void getNode(TreeNode node , IconTreeItemHolder.IconTreeItem value);
}
