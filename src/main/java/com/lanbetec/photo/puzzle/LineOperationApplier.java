/*
 * Replays a list of layout steps against the inherited area and line lists, cutting one area per
 * step into two halves, four quadrants or a grid of cells. Each step takes the area at its
 * position index and removes it. It builds the new lines with PieceGeometry and makes PieceShape
 * copies of the removed area whose edges and corners are reassigned, then appends the lines and
 * shapes. updateLines and sortAreas run after every step, so a later step's position refers to the
 * area order left by the earlier sorts. Each applied step is also copied into appliedSteps.
 */
package com.lanbetec.photo.puzzle;

import android.util.Pair;

import java.util.ArrayList;

import layout.AbstractPieceOperation;
import layout.PieceGeometry;
import layout.PieceLine;
import layout.PiecePoint;
import layout.PieceShape;

public final class LineOperationApplier extends AbstractPieceOperation {
    /**
     * The step list read by applyOperations; it is kept as passed, not copied.
     */
    public final HiddenListener.OperationList operations;

    public LineOperationApplier(HiddenListener.OperationList operations) {
        this.operations = operations;

        // The inherited collections start empty, so areas must hold at least position + 1 shapes
        // before a step runs, because each step reads this.areas.get(position).
        this.outerLines = new ArrayList<>(4);
        this.areas = new ArrayList<>();
        this.lines = new ArrayList<>();
        this.areaComparator = new PieceShape.AreaComparator();
        this.appliedSteps = new ArrayList<>();
    }

    @Override
    public final void applyOperations() {
        // Steps run in list order and each sees the areas as the step before re-sorted them, so
        // reordering the list changes which area a position names.
        for (int index = 0, size = this.operations.steps.size(); index < size; index++) {
            HiddenListener.Operation lineOperation = this.operations.steps.get(index);

            // Types other than 0, 1 and 2 match no case: they change nothing and add nothing to
            // appliedSteps.
            switch (lineOperation.type) {
                case 0:
                    // Direction code 0 means horizontal; any other value is taken as vertical.
                    Line.Direction direction = lineOperation.direction == 0 ? Line.Direction.HORIZONTAL : Line.Direction
                        .VERTICAL;
                    int merge_index = lineOperation.position;

                    PieceShape merge_target = (PieceShape) this.areas.get(merge_index);
                    // The target leaves the list before its pieces are appended, so this step adds
                    // one area net and the cross step adds three.
                    this.areas.remove(merge_target);

                    // The cut sits at ratio 0.5 in either direction, passed as both ratio
                    // arguments of createLine.
                    float merge_degree = (direction == Line.Direction.HORIZONTAL) ? 0.5f : 0.5f;

                    PieceLine mergeLine = PieceGeometry.createLine(merge_target, direction, merge_degree,
                        merge_degree);

                    this.lines.add(mergeLine);
                    ArrayList<PieceShape> merge_shapes = new ArrayList<PieceShape>();

                    // Both halves start as copies of the removed area and each gives up one edge
                    // to the new line: for a horizontal cut the first half is the upper part and
                    // the second the lower; for a vertical cut the first is the left part and the
                    // second the right.
                    PieceShape first_half = new PieceShape(merge_target);
                    PieceShape second_half = new PieceShape(merge_target);

                    if (mergeLine.direction == Line.Direction.HORIZONTAL) {
                        first_half.bottomLine = mergeLine;
                        first_half.leftBottom = mergeLine.start;
                        first_half.rightBottom = mergeLine.end;
                        second_half.topLine = mergeLine;
                        // The second half takes the first half's corner objects, which are the
                        // line's own start and end points, so the line and both halves share these
                        // PiecePoint instances.
                        second_half.leftTop = first_half.leftBottom;
                        second_half.rightTop = first_half.rightBottom;
                    } else {
                        first_half.rightLine = mergeLine;
                        first_half.rightTop = mergeLine.start;
                        first_half.rightBottom = mergeLine.end;
                        second_half.leftLine = mergeLine;
                        second_half.leftTop = first_half.rightTop;
                        second_half.leftBottom = first_half.rightBottom;
                    }

                    merge_shapes.add(first_half);
                    merge_shapes.add(second_half);
                    this.areas.addAll(merge_shapes);
                    updateLines();
                    sortAreas();
                    // The recorded step keeps the position and a direction code normalised to 0 or
                    // 1, so an input code of 5 is stored as 1.
                    HiddenListener.Operation merge_step = new HiddenListener.Operation();
                    merge_step.type = 0;
                    merge_step.direction = direction == Line.Direction.HORIZONTAL ? 0 : 1;
                    merge_step.position = merge_index;
                    this.appliedSteps.add(merge_step);
                    break;
                // Cuts the area into four with a horizontal and a vertical line, both at ratio
                // 0.5.
                case 1:
                    int index_cross = lineOperation.position;

                    PieceShape cross_target = (PieceShape) this.areas.get(index_cross);
                    this.areas.remove(cross_target);

                    PieceLine l1 = PieceGeometry.createLine(cross_target, Line.Direction.HORIZONTAL, 0.5f,
                        0.5f);

                    PieceLine l2 = PieceGeometry.createLine(cross_target, Line.Direction.VERTICAL, 0.5f,
                        0.5f);

                    this.lines.add(l1);
                    this.lines.add(l2);
                    ArrayList<PieceShape> cross_shapes = new ArrayList<PieceShape>();

                    // The crossing point is computed once, and that same PiecePoint object becomes
                    // the inner corner of all four quadrants.
                    PiecePoint crossPoint = new PiecePoint();
                    PieceGeometry.intersect(crossPoint, l1, l2);
                    // Judged by the edges each takes, q0 is upper-left, q1 upper-right, q2
                    // lower-left and q3 lower-right; the assignments treat l1.start as the left
                    // end of the horizontal line and l2.start as the top end of the vertical one.
                    PieceShape q0 = new PieceShape(cross_target);
                    PieceShape q1 = new PieceShape(cross_target);
                    PieceShape q2 = new PieceShape(cross_target);
                    PieceShape q3 = new PieceShape(cross_target);

                    q0.bottomLine = l1;
                    q0.rightLine = l2;
                    q0.rightTop = l2.start;
                    q0.rightBottom = crossPoint;
                    q0.leftBottom = l1.start;

                    q1.bottomLine = l1;
                    q1.leftLine = l2;
                    q1.leftTop = l2.start;
                    q1.rightBottom = l1.end;
                    q1.leftBottom = crossPoint;

                    q2.topLine = l1;
                    q2.rightLine = l2;
                    q2.leftTop = l1.start;
                    q2.rightTop = crossPoint;
                    q2.rightBottom = l2.end;

                    q3.topLine = l1;
                    q3.leftLine = l2;
                    q3.leftTop = crossPoint;
                    q3.rightTop = l1.end;
                    q3.leftBottom = l2.end;

                    cross_shapes.add(q0);
                    cross_shapes.add(q1);
                    cross_shapes.add(q2);
                    cross_shapes.add(q3);
                    this.areas.addAll(cross_shapes);
                    updateLines();
                    sortAreas();
                    // Only type and position are set on the recorded step; its direction and
                    // counts are not set here.
                    HiddenListener.Operation cross_step = new HiddenListener.Operation();
                    cross_step.type = 1;
                    cross_step.position = index_cross;
                    this.appliedSteps.add(cross_step);
                    break;
                // Cuts the area into a grid of horizontalCount + 1 rows by verticalCount + 1
                // columns; counts of 2 and 1 add 3 lines and 6 cells in place of one area.
                case 2:
                    int split_index = lineOperation.position;
                    int split_horizontal = lineOperation.horizontalCount;
                    int split_vertical = lineOperation.verticalCount;

                    PieceShape target = (PieceShape) this.areas.get(split_index);
                    this.areas.remove(target);

                    ArrayList<PieceShape> split_shapes = new ArrayList<>();
                    ArrayList<PieceLine> horizontal_lines = new ArrayList<>(split_horizontal);
                    // horizontal lines are created bottom-up, each one cutting the remaining upper part
                    PieceShape remaining = new PieceShape(target);
                    // For i from horizontalCount + 1 down to 2 the nominal ratio is (i - 1) / i,
                    // so a count of 2 gives 2/3 and then 1/2, the second taken within the shrunken
                    // remaining shape.
                    for (int i = split_horizontal + 1; i > 1; i--) {
                        float ratio = (float) (i - 1) / i;
                        // The two ratio arguments sit 0.025 below and above the nominal ratio; the
                        // vertical loop passes them the other way round.
                        PieceLine line = PieceGeometry.createLine(remaining, Line.Direction.HORIZONTAL,
                            ratio - 0.025f, ratio + 0.025f);
                        horizontal_lines.add(line);
                        // Shrinking remaining to the part above the new line puts the next cut
                        // inside it, so horizontal_lines ends ordered from lowest line to highest.
                        remaining.bottomLine = line;
                        remaining.leftBottom = line.start;
                        remaining.rightBottom = line.end;
                    }

                    ArrayList<PieceLine> vertical_lines = new ArrayList<>();
                    // vertical lines are created right-to-left; each cut-off column is split into rows
                    PieceShape column_rest = new PieceShape(target);
                    // vertical_lines ends ordered from rightmost to leftmost, and column_rest is
                    // always the part left of the latest line.
                    for (int i = split_vertical + 1; i > 1; i--) {
                        float ratio = (float) (i - 1) / i;
                        PieceLine line = PieceGeometry.createLine(column_rest, Line.Direction.VERTICAL,
                            ratio + 0.025f, ratio - 0.025f);
                        vertical_lines.add(line);
                        // The column copies column_rest, so its right edge is the previous
                        // vertical line or, on the first pass, the area's own right edge.
                        PieceShape column = new PieceShape(column_rest);
                        column.leftLine = line;
                        column.leftTop = line.start;
                        column.leftBottom = line.end;
                        // With horizontal_lines ordered bottom-up, j = 0 is the bottom row and
                        // keeps the column's bottom edge and corners, j == size is the top row and
                        // keeps its top edge, and rows between lie between lines j - 1 and j; j =
                        // 0 reads get(0), so horizontalCount must be at least 1.
                        for (int j = 0; j <= horizontal_lines.size(); j++) {
                            PieceShape cell = new PieceShape(column);
                            if (j == 0) {
                                cell.topLine = horizontal_lines.get(j);
                            } else if (j == horizontal_lines.size()) {
                                cell.bottomLine = horizontal_lines.get(j - 1);
                                PiecePoint left_bottom = new PiecePoint();
                                PieceGeometry.intersect(left_bottom, cell.bottomLine, cell.leftLine);
                                PiecePoint right_bottom = new PiecePoint();
                                PieceGeometry.intersect(right_bottom, cell.bottomLine, cell.rightLine);
                                cell.leftBottom = left_bottom;
                                cell.rightBottom = right_bottom;
                            } else {
                                cell.topLine = horizontal_lines.get(j);
                                cell.bottomLine = horizontal_lines.get(j - 1);
                            }
                            // Every cell's top corners are recomputed from its top edge and side
                            // edges, including the top row whose top edge is the column's own.
                            PiecePoint left_top = new PiecePoint();
                            PieceGeometry.intersect(left_top, cell.topLine, cell.leftLine);
                            PiecePoint right_top = new PiecePoint();
                            PieceGeometry.intersect(right_top, cell.topLine, cell.rightLine);
                            cell.leftTop = left_top;
                            cell.rightTop = right_top;
                            split_shapes.add(cell);
                        }
                        // column_rest now ends at this line, so the next line is cut from what
                        // lies to its left.
                        column_rest.rightLine = line;
                        column_rest.rightTop = line.start;
                        column_rest.rightBottom = line.end;
                    }
                    // After the loop column_rest is the leftmost column, bounded on the right by
                    // the last vertical line or, with verticalCount 0, the whole area, and it is
                    // split into rows the same way.
                    for (int j = 0; j <= horizontal_lines.size(); j++) {
                        PieceShape cell = new PieceShape(column_rest);
                        if (j == 0) {
                            cell.topLine = horizontal_lines.get(j);
                        } else if (j == horizontal_lines.size()) {
                            cell.bottomLine = horizontal_lines.get(j - 1);
                            PiecePoint left_bottom = new PiecePoint();
                            PieceGeometry.intersect(left_bottom, cell.bottomLine, cell.leftLine);
                            PiecePoint right_bottom = new PiecePoint();
                            PieceGeometry.intersect(right_bottom, cell.bottomLine, cell.rightLine);
                            cell.leftBottom = left_bottom;
                            cell.rightBottom = right_bottom;
                        } else {
                            cell.topLine = horizontal_lines.get(j);
                            cell.bottomLine = horizontal_lines.get(j - 1);
                        }
                        PiecePoint left_top = new PiecePoint();
                        PieceGeometry.intersect(left_top, cell.topLine, cell.leftLine);
                        PiecePoint right_top = new PiecePoint();
                        PieceGeometry.intersect(right_top, cell.topLine, cell.rightLine);
                        cell.leftTop = left_top;
                        cell.rightTop = right_top;
                        split_shapes.add(cell);
                    }

                    // Lines are added horizontal first, lowest to highest, then vertical,
                    // rightmost to leftmost; cells come column by column from the right, each
                    // column bottom row first.
                    ArrayList<PieceLine> split_lines = new ArrayList<>();
                    split_lines.addAll(horizontal_lines);
                    split_lines.addAll(vertical_lines);
                    Pair<ArrayList<PieceLine>, ArrayList<PieceShape>> divideResult = new Pair<>(split_lines,
                        split_shapes);

                    this.lines.addAll(divideResult.first);
                    this.areas.addAll(divideResult.second);
                    updateLines();
                    sortAreas();
                    // The recorded step keeps position and both counts; direction is not set for
                    // this type.
                    HiddenListener.Operation split_step = new HiddenListener.Operation();
                    split_step.type = 2;
                    split_step.position = split_index;
                    split_step.horizontalCount = split_horizontal;
                    split_step.verticalCount = split_vertical;
                    this.appliedSteps.add(split_step);
                    break;
            }
        }
    }
}
