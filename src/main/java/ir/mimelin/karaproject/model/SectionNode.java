package ir.mimelin.karaproject.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node for sections, holding a number, a title, a DtoSection and a list of child nodes. A
 * tree is built by adding nodes to the list from getChildren, which is the live list, not a copy.
 */
public class SectionNode {

    private int secNo;
    private String title;
    private DtoSection dtoSection;
    private List<SectionNode> children;

    public SectionNode(int secNo, String title, DtoSection dtoSection) {
        this.secNo = secNo;
        this.title = title;
        this.dtoSection = dtoSection;
        // Starts as an empty list, so a fresh node can take children at once. setChildren replaces
        // this list, null included.
        this.children = new ArrayList<>();
    }

    public List<SectionNode> getChildren() {
        return children;
    }

    public DtoSection getDtoSection() {
        return dtoSection;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren(List<SectionNode> children) {
        this.children = children;
    }

    public void setDtoSection(DtoSection dtoSection) {
        this.dtoSection = dtoSection;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
