/*
 * Lets ArticleRepository's error handling be applied to an RxJava Single through compose. The
 * constructor stores the repository, whether to show an error dialog, and a supplier of the
 * message. Each apply call builds a handler from these and passes it to the upstream Single's g.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class ErrorMessageTransformer implements SingleTransformer {
    public final ArticleRepository repository;
    public final boolean showErrorDialog;
    public final Function0 errorMessageFunc;

    @Override
    public final SingleSource apply(Single single) {
        ArticleRepository repository = this.repository;
        boolean showErrorDialog = this.showErrorDialog;
        Function0 errorMessageFunc = this.errorMessageFunc;
        // These checks run at apply time, not in the constructor, so a null repository or supplier
        // fails only when a Single is composed.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(errorMessageFunc, "$errorMessageFunc");
        // A fresh handler per call, so each composed Single gets its own instance bound to the
        // same repository, flag and supplier.
        ArticleRepository.ErrorHandler errorHandler = new ArticleRepository.ErrorHandler(repository, showErrorDialog, errorMessageFunc);
        return single.g(new FunctionDispatcher(errorHandler, 9));
    }

    public ErrorMessageTransformer(ArticleRepository repository, boolean showErrorDialog, Function0 errorMessageFunc) {
        this.repository = repository;
        this.showErrorDialog = showErrorDialog;
        this.errorMessageFunc = errorMessageFunc;
    }
}
