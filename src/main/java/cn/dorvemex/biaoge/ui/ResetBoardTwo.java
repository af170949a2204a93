/*
 * Starts another round on the outer select screen. It draws a left index in 0..14 and a right
 * index in 15..29, selects the picture array by mode, updates the question, level and images,
 * hides coverTwo and restores clicking on both pictures.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

import java.util.Random;

final class ResetBoardTwo implements Runnable {
    final Nanshennvshenselect$1 owner;

    ResetBoardTwo(Nanshennvshenselect$1 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.outer.leftIndex = (new Random()).nextInt(15);
        this.owner.outer.rightIndex = (new Random()).nextInt(15) + 15;
        // For example left 12 and right 15 give 15 - 15 = 0, and 12 > 0 sets answerType to 1;
        // answerType is 2 only when left is at most that offset.
        if (this.owner.outer.leftIndex > this.owner.outer.rightIndex - 15) {
            this.owner.outer.answerType = 1;
        } else {
            this.owner.outer.answerType = 2;
        }
        if (this.owner.outer.mode == 1) {
            this.owner.outer.currentImages = this.owner.outer.femaleImages;
            this.owner.outer.questionView.setText("谁是你的梦中女神？");
        } else {
            this.owner.outer.currentImages = this.owner.outer.maleImages;
            this.owner.outer.questionView.setText("戳戳你的真命天子~");
        }
        this.owner.outer.levelView.setText("第" + this.owner.outer.level + "关");
        // Each array needs 30 or more entries, since rightIndex can be 29.
        this.owner.outer.leftImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.leftIndex]);
        this.owner.outer.rightImage.setImageResource(this.owner.outer.currentImages[this.owner.outer.rightIndex]);
        this.owner.outer.coverTwo.setVisibility(View.INVISIBLE);
        this.owner.outer.leftImage.setClickable(true);
        this.owner.outer.rightImage.setClickable(true);
    }
}
