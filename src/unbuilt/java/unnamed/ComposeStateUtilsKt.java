/*
 * Gathers Compose runtime helpers: packing an int into a long, making paths and background
 * modifiers, measuring colour contrast, creating and remembering snapshot state, tracking
 * per-thread snapshot observers, and joining a list into a string. LayoutContainer emits a layout
 * node: it opens nested groups on the composer, creates or reuses the node, sets density, layout
 * direction and view configuration from composition locals, runs the modifier's content and then
 * closes the groups in reverse order. rememberMutableState also pairs its group starts and ends
 * around the composer's remembered slot. Both rely on each start call having a matching end call.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;
import java.util.Objects;

public class ComposeStateUtilsKt {
    /**
     * For example, i2 = 1 gives 4294967296, which is 1L << 32.
     */
    public static final long packIntPair(int i2) {
        IntPackingCompanion companion = IntPackingCompanion.INSTANCE;
        // The value goes into the upper 32 bits, the lower 32 bits stay zero
        return (long) i2 << 32 | 0 & 0xffffffffL;
    }

    /**
     * Wraps a new platform Path in an AndroidPathHolder, so each call gets its own path.
     */
    public static final PathHolder createPath() {
        return new AndroidPathHolder(new Path());
    }

    /**
     * Each startReplaceableGroup here has a matching endReplaceableGroup at the end, and the node
     * work sits between startReusableNode and endNode, so these start and end calls must stay
     * paired and in this order.
     */
    public static final void LayoutContainer(Modifier modifier, ComposeScope composeScope, int i2) {
        Intrinsics.g(modifier, "modifier");
        composeScope.startReplaceableGroup(-72882467);
        Function3 operation = ComposeDefaults.composerOperation;
        ComposeDirection direction = ComposeDirection.INSTANCE;
        composeScope.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals, so
        // the node takes the surrounding composition's values.
        Density density = composeScope.consume(CompositionLocals.localDensity);
        LayoutDirectionType layoutDirection = composeScope.consume(CompositionLocals.localLayoutDirection);
        ViewConfiguration viewConfiguration = composeScope.consume(CompositionLocals.localViewConfiguration);
        LayoutNode.Companion companion = LayoutNode.companion;
        Objects.requireNonNull(companion);
        Function0<LayoutNode> function0 = LayoutNode.Companion.factory;
        Function3<LayoutApplier<LayoutNode>, ComposeScope, Integer, Unit2> content = KClassFiles.materialize(modifier);
        // The shifted bits land at or above 0x2000 and never inside 0x1c00, so i3 is 6 for every
        // i2, and the value later handed to content (i3 >> 3 & 0x70) is 0.
        int i3 = (i2 << 3 & 0x70 | 0x180) << 9 & 0x1c00 | 6;
        // throwInvalidApplier always throws IllegalStateException, so a composer whose applier is
        // not a ComposeNodeApplier never reaches node creation.
        if (!(composeScope.getApplier() instanceof ComposeNodeApplier)) {
            throwInvalidApplier();
            throw null;
        }
        composeScope.startReusableNode();
        // While inserting, a new node comes from the factory; otherwise the node already at this
        // position is reused.
        if (composeScope.getInserting()) {
            composeScope.createNode(function0);
        } else {
            composeScope.useNode();
        }
        composeScope.endReusableNode();
        Intrinsics.g(composeScope, "composer");
        Objects.requireNonNull(companion);
        // Each setter applies its value to the current node, so these calls must come after the
        // node is created or reused and before endNode.
        ComposeSetters.set(composeScope, direction, LayoutNode.Companion.setDirection);
        Objects.requireNonNull(companion);
        ComposeSetters.set(composeScope, density, LayoutNode.Companion.setDensity);
        Objects.requireNonNull(companion);
        ComposeSetters.set(composeScope, layoutDirection, LayoutNode.Companion.setLayoutDirection);
        Objects.requireNonNull(companion);
        ComposeSetters.set(composeScope, viewConfiguration, LayoutNode.Companion.setViewConfiguration);
        Intrinsics.g(composeScope, "composer");
        // Content runs before endNode, with a LayoutApplier bound to the same composer, so it
        // applies to this node.
        LayoutApplier layoutApplier = new LayoutApplier<>(composeScope);
        ((ComposableContent) (Object) content).invoke(layoutApplier, composeScope, Integer.valueOf(i3 >> 3 & 0x70));
        // This empty group is opened and closed at once; then the node closes, followed by the two
        // outer groups in reverse order of opening.
        composeScope.startReplaceableGroup(2058660585);
        composeScope.endReplaceableGroup();
        composeScope.endNode();
        composeScope.endReplaceableGroup();
        composeScope.endReplaceableGroup();
    }

    /**
     * Appends a BackgroundNode that paints colour j2 in shape with the default draw action to the
     * end of modifier's chain.
     */
    public static final Modifier backgroundWithShape(Modifier modifier, long j2, Shape shape) {
        Intrinsics.g(modifier, "$this$background");
        Intrinsics.g(shape, "shape");
        ColorValue colorValue = new ColorValue(j2);
        Function1<DrawScope, Unit2> function1 = DrawScopeKt.defaultAction;
        return modifier.then(new BackgroundNode(colorValue, null, 0.0f, shape, DrawScopeKt.defaultAction, 6));
    }

    /**
     * Bit 2 of i2 marks shape as omitted: i2 = 2 swaps in RectangleShape, and i2 = 0 keeps the
     * caller's shape.
     */
    public static Modifier backgroundWithShapeDefaults(Modifier modifier, long j2, Shape shape, int i2) {
        if ((i2 & 2) != 0) {
            shape = RectangleShape.INSTANCE;
        }
        return backgroundWithShape(modifier, j2, shape);
    }

    /**
     * Composites j2, copied with f3, over j4 to get the background, then composites j3 over that
     * to get the foreground. It divides the larger luminance plus 0.05 by the smaller, as in the
     * WCAG contrast formula, so the result is at least 1; luminances 1 and 0 give 1.05 / 0.05 =
     * 21.
     */
    public static final float contrastRatio(long j2, float f3, long j3, long j4) {
        long d3 = ColorUtils.compositeOver(ColorValue.copy(j2, f3, 0.0f, 0.0f, 0.0f, 14), j4);
        float foregroundLuminance = ColorUtils.luminance(ColorUtils.compositeOver(j3, d3)) + 0.05f;
        float backgroundLuminance = ColorUtils.luminance(d3) + 0.05f;
        return Math.max(foregroundLuminance, backgroundLuminance) / Math.min(foregroundLuminance, backgroundLuminance);
    }

    /**
     * Rounds up before converting: 2.1 gives 3 and -2.5 gives -2.
     */
    public static final int ceilToInt(float f3) {
        return MathUtils.roundToInt((float) Math.ceil(f3));
    }

    /**
     * Tests only the lowest bit: 3 gives true and 2 gives false.
     */
    public static final boolean hasFlag(int i2) {
        return (i2 & 1) != 0;
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier".toString());
    }

    /**
     * Each call builds a separate ParcelableSnapshotMutableState with t2 as its initial value and
     * the given policy.
     */
    public static final <T> MutableFlag<T> mutableStateOf(T t2, SnapshotMutationPolicy<T> policy) {
        Intrinsics.g(policy, "policy");
        SnapshotConfig config = SnapshotConfigHolder.config;
        Intrinsics.g(policy, "policy");
        return new ParcelableSnapshotMutableState<>(t2, policy);
    }

    /**
     * Bit 2 of i2 swaps in StructuralEqualityPolicy; rememberMutableState uses this by passing 2
     * with a null policy.
     */
    public static MutableFlag mutableStateOfDefaults(Object obj, SnapshotMutationPolicy snapshotMutationPolicy, int i2, Object obj2) {
        if ((i2 & 2) != 0) {
            snapshotMutationPolicy = StructuralEqualityPolicy.INSTANCE;
        }
        return mutableStateOf(obj, snapshotMutationPolicy);
    }

    /**
     * Observers live in a per-thread list that is created on first use with room for 16 pairs. The
     * (start, done) pair is pushed before block runs and the last entry is popped in finally, so
     * nested calls unwind in reverse order even when block throws. The result of block is
     * discarded.
     */
    public static final <R> void observeSnapshot(Function1<? super DerivedState<?>, Unit2> start, Function1<? super DerivedState<?>, Unit2> done, Function0<? extends R> block) {
        SnapshotThreadLocal<Integer> nestingLevel = SnapshotsKt.nestingLevel;
        Intrinsics.g(start, "start");
        Intrinsics.g(done, "done");
        SnapshotThreadLocal snapshotThreadLocal = SnapshotsKt.observers;
        SnapshotObserverList observers = (SnapshotObserverList) snapshotThreadLocal.get();
        if (observers == null) {
            observers = new SnapshotObserverList<>(new KeyValuePair[16], 0);
            snapshotThreadLocal.set(observers);
        }
        KeyValuePair keyValuePair = new KeyValuePair<>(start, done);
        try {
            observers.add(keyValuePair);
            block.invoke();
        } finally {
            observers.removeAt(observers.size - 1);
        }
    }

    /**
     * On the first composition the slot holds the empty sentinel, so a state with the default
     * policy is created and stored; later compositions get that same state back. Every call then
     * writes t2 into it, so the state always carries the latest argument.
     */
    public static final <T> DerivedState<T> rememberMutableState(T t2, ComposeScope composeScope, int i2) {
        composeScope.startReplaceableGroup(-1058319986);
        Function3 operation = ComposeDefaults.composerOperation;
        composeScope.startReplaceableGroup(-492369756);
        Object rememberedValue = composeScope.rememberedValue();
        int companionId = ComposeScope.companionId;
        if (rememberedValue == ComposeScope.Companion.empty) {
            rememberedValue = mutableStateOfDefaults(t2, (SnapshotMutationPolicy) null, 2, (Object) null);
            composeScope.updateRememberedValue(rememberedValue);
        }
        composeScope.endReplaceableGroup();
        MutableFlag mutableFlag = (MutableFlag) rememberedValue;
        mutableFlag.setValue(t2);
        composeScope.endReplaceableGroup();
        return mutableFlag;
    }

    /**
     * Wraps calculation in a new DerivedSnapshotState, passing null as the second argument.
     */
    public static final <T> DerivedState<T> derivedState(Function0<? extends T> calculation) {
        SnapshotThreadLocal<Integer> nestingLevel = SnapshotsKt.nestingLevel;
        Intrinsics.g(calculation, "calculation");
        return new DerivedSnapshotState<>(calculation, null);
    }

    /**
     * Builds a DerivedStateFlowCollector around block and returns it inside a FlowCollectorHolder.
     */
    public static final <T> Flow<T> derivedStateFlow(Function0<? extends T> block) {
        DerivedStateFlowCollector collector = new DerivedStateFlowCollector((Function0) block, null);
        return new FlowCollectorHolder<>(collector);
    }

    /**
     * Bits of i4 mark omitted arguments: 1 gives separator ", ", 2 and 4 give an empty prefix and
     * postfix, 8 gives limit -1 (no limit), and 16 gives truncated "...".
     */
    public static String joinToString$default(List list, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i3, CharSequence charSequence4, Function1 function1, int i4) {
        try {
            CharSequence separator = (i4 & 1) != 0 ? ", " : charSequence;
            CharSequence charSequence5 = "";
            CharSequence prefix = (i4 & 2) != 0 ? charSequence5 : charSequence2;
            CharSequence postfix = (i4 & 4) != 0 ? charSequence5 : charSequence3;
            int limit = (i4 & 8) != 0 ? -1 : i3;
            CharSequence truncated = (i4 & 16) != 0 ? "..." : charSequence4;
            Intrinsics.g(prefix, "prefix");
            Intrinsics.g(postfix, "postfix");
            Intrinsics.g(truncated, "truncated");
            StringBuilder sb = new StringBuilder();
            Appendable appendable = sb;
            appendable.append(prefix);
            int i5 = 0;
            // The separator goes before every element after the first, including the one that
            // trips the limit. For example, [a, b, c] with limit 2 writes "a", then ", b", then ",
            // " before the break, then "..." after it, giving "a, b, ...".
            for (Object next : list) {
                i5++;
                if (i5 > 1) {
                    appendable.append(separator);
                }
                if (limit < 0 || i5 <= limit) {
                    // A null element takes the CharSequence branch, where StringBuilder appends
                    // the text "null"; a Character is appended as a single char and anything else
                    // through String.valueOf.
                    if (next == null ? true : next instanceof CharSequence) {
                        appendable.append((CharSequence) next);
                    } else if (next instanceof Character) {
                        appendable.append(((Character) next).charValue());
                    } else {
                        appendable.append((CharSequence) String.valueOf(next));
                    }
                } else {
                    break;
                }
            }
            if (limit >= 0 && i5 > limit) {
                appendable.append(truncated);
            }
            appendable.append(postfix);
            String result = sb.toString();
            Intrinsics.f(result, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so callers can write throw rethrow(...) and
        // end that path; the method never returns normally.
        throw (T) thrown;
    }
}
