package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverTagContract {
    interface CoverTagPresenter extends MvpView {
        void showTagMvs(List<CoverMvBean> tagMv);

        /**
         * setTagType takes an int, while onTagChange takes a String named tagType.
         */
        void setTagType(int tagType);

        void appendTagMvs(List<CoverMvBean> results);

        void hideTagLoading();

        void showTagEmpty();

        void selectTag(String content);

        void onTagChange(String tagType);
    }

    interface CoverTagView {
        void showTagTitle(String tagName);

        void showTagName(String tagId);

        void showTagTab(int count, int page);

        void showTagList(String outerId, int type, int count);

        /**
         * Takes a String then two ints, coverCount then coverTagId; the compiler cannot catch the
         * ints swapped.
         */
        void showTagDetail(String tagId, int coverCount, int coverTagId);

        void refreshTag();

        /**
         * Takes a String then four ints; keep templet, type, count, id in this order.
         */
        void showTagMv(String slug, int templet, int type, int count, int id);
    }
}
