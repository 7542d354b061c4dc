/*
 * Abstract base that keeps a context, view, token and empNo for subclasses to use.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.view.View;

public abstract class Presenter {
    protected Context context;
    protected View view;
    protected String token;
    protected int empNo;

    public Presenter(Context context,View v,String token,int empNo){
        this.context=context;
        this.view=v;
        this.token=token;
        this.empNo=empNo;
        // Called from the constructor, so subclass fields set in their own initializers are not
        // yet assigned when onCreateView runs.
        onCreateView();
    }

    public abstract void onCreateView();

    public View getView() {
        return view;
    }
}
