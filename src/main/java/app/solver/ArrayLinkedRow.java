/*
 * Stores one solver row's coefficients as a sparse map from variable id to float, kept as a singly
 * linked list threaded through three parallel arrays (variableIds, values, nextIndices) that
 * starts at head and ends at -1. Inserts keep the list in ascending id order, and every walk
 * starts at head and stops after size entries. Each add or remove also adjusts the variable's
 * usageCount and calls its addToRow or removeFromRow with the owning row. Slots are recycled
 * through tail and full, and all three arrays double when no slot is free.
 */
package app.solver;

import java.util.Arrays;

public class ArrayLinkedRow implements SolverRow.RowVariables {

    /**
     * The owning row, handed to every variable's addToRow and removeFromRow call.
     */
    private final SolverRow cache;
    /**
     * Its variables array is indexed by a stored id to turn that id back into a SolverVariable.
     */
    protected final SolverCache variablePool;

    ArrayLinkedRow(SolverRow row, SolverCache pool) {
        cache = row;
        variablePool = pool;
    }

    // Values closer to zero than this are treated as zero
    private static float EPSILON = 0.001F;
    /**
     * Count of live entries; every walk is capped at this count as well as at a -1 link.
     */
    int size = 0;
    /**
     * Length of the three parallel arrays: 8 at first, doubled whenever an insert finds no free
     * slot.
     */
    private int capacity = 8;
    private SolverVariable pivotVariable = null;
    /**
     * Id per slot; removeVariable writes -1 to mark a freed slot, while slots never used keep the
     * default 0.
     */
    private int[] variableIds;
    // Index of the following entry in the list, -1 at the end
    private int[] nextIndices;
    private float[] values = new float[capacity];
    private int head;
    /**
     * While not full, the fill cursor for the next sequential slot; once full, a slot freed by a
     * removal to try first.
     */
    private int tail;
    /**
     * When true, tail stops advancing and instead names a slot to try reusing.
     */
    private boolean full;

    {
        // Start empty with no head and tail before slot 0, so the first insert lands in slot 0.
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        head = -1;
        tail = -1;
        full = false;
    }

    public int getSize() {
        return this.size;
    }

    public boolean containsVariable(SolverVariable variable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        for(int count = 0; current != -1 && count < this.size; count++) {
            if (this.variableIds[current] == variable.id) {
                return true;
            }
            current = this.nextIndices[current];
        }
        return false;
    }

    /**
     * Positional access in list order, which is ascending id order; it walks from head each time
     * and returns null when index is not below size.
     */
    public SolverVariable getVariable(int index) {
        int current = this.head;
        int count = 0;
        while(current != -1 && count < this.size) {
            if (count == index) {
                return this.variablePool.variables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            ++count;
        }
        return null;
    }

    /**
     * Detaches every listed variable from the owning row, then resets head, tail, full and size;
     * the arrays keep their old contents, but nothing is reachable and the next insert starts
     * again at slot 0.
     */
    public final void clear() {
        int current = this.head;
        for(int count = 0; current != -1 && count < this.size; count++) {
            SolverVariable variable = this.variablePool.variables[this.variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(this.cache);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Unlinks the entry for variable and returns its coefficient, or 0 when absent, and clears
     * pivotVariable if it was this variable. forceRemoval decides whether the variable is also
     * told to drop the owning row; usageCount and size drop either way.
     */
    public final float removeVariable(SolverVariable variable, boolean forceRemoval) {
        if (this.pivotVariable == variable) {
            this.pivotVariable = null;
        }
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int count = 0;
        int previous = -1;
        while(current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    this.nextIndices[previous] = this.nextIndices[current];
                }
                if (forceRemoval) {
                    variable.removeFromRow(this.cache);
                }
                --variable.usageCount;
                --this.size;
                // Marks the slot free for the slot search in addVariable and putVariable; when
                // full, tail records it as the first slot to reuse.
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.values[current];
            }
            previous = current;
            current = this.nextIndices[current];
            ++count;
        }
        return 0.0f;
    }

    /**
     * Adds amount to the variable's coefficient, creating the entry if needed. Amounts within
     * EPSILON of zero are ignored, and a sum that lands within EPSILON is snapped to 0 and
     * unlinked: an existing 0.5 plus -0.4995 gives 0.0005, so the entry goes.
     */
    public void addVariable(SolverVariable variable, float amount, boolean forceRemoval) {
        if (amount > -EPSILON && amount < EPSILON) {
            return;
        }
        int current = this.head;
        // Empty list: the entry goes into slot 0 as the only node.
        if (current == -1) {
            this.head = 0;
            this.values[this.head] = amount;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToRow(this.cache);
            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int previous = -1;
        while(current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                this.values[current] = this.values[current] + amount;
                if (this.values[current] > -EPSILON && this.values[current] < EPSILON) {
                    this.values[current] = 0.0f;
                }
                if (this.values[current] == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }
                    if (forceRemoval) {
                        variable.removeFromRow(this.cache);
                    }
                    if (this.full) {
                        this.tail = current;
                    }
                    --variable.usageCount;
                    --this.size;
                }
                return;
            }
            // Only nodes with a smaller id move previous, so the new node is linked right after
            // the last smaller id, keeping ascending order. Adding ids 5, 2, 9 in turn at capacity
            // 8: 5 fills slot 0, 2 sees no smaller id and becomes head in slot 1, 9 follows 5 in
            // slot 2, giving the order 2, 5, 9.
            if (this.variableIds[current] < variable.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            ++count;
        }
        // Pick a free slot: after the tail, a freed tail slot, or any freed slot
        int updateIndex = this.tail + 1;
        // When full, reuse the tail slot only if it holds -1; otherwise force the search below.
        if (this.full) {
            updateIndex = this.tail;
            if (this.variableIds[this.tail] != -1) {
                updateIndex = this.variableIds.length;
            }
        }
        // Search for a slot marked -1, but only when size shows fewer live entries than slots.
        if (updateIndex >= this.variableIds.length && this.size < this.variableIds.length) {
            for(int i = 0; i < this.variableIds.length; ++i) {
                if (this.variableIds[i] == -1) {
                    updateIndex = i;
                    break;
                }
            }
        }
        // No free slot: double all three arrays and place the entry at the old length, e.g. slot 8
        // when growing from 8 to 16, with tail set to 7 so the increment below moves it onto slot
        // 8.
        if (updateIndex >= this.variableIds.length) {
            updateIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = updateIndex - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[updateIndex] = variable.id;
        this.values[updateIndex] = amount;
        // Splice in after previous, or in front of head when no smaller id was seen.
        if (previous != -1) {
            this.nextIndices[updateIndex] = this.nextIndices[previous];
            this.nextIndices[previous] = updateIndex;
        } else {
            this.nextIndices[updateIndex] = this.head;
            this.head = updateIndex;
        }
        ++variable.usageCount;
        variable.addToRow(this.cache);
        ++this.size;
        if (!this.full) {
            ++this.tail;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Negates every coefficient in place; slots and list order are unchanged.
     */
    public void invert() {
        int current = this.head;
        for(int count = 0; current != -1 && count < this.size; count++) {
            this.values[current] = this.values[current] * -1.0f;
            current = this.nextIndices[current];
        }
    }

    /**
     * Coefficient at a list position, using the same walk as getVariable; 0 when index is out of
     * range.
     */
    public float getValueAt(int index) {
        int current = this.head;
        int count = 0;
        while(current != -1 && count < this.size) {
            if (count == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            ++count;
        }
        return 0.0f;
    }

    /**
     * Substitutes row's definition for row.variable: this row's coefficient of row.variable
     * becomes factor, that term is removed, and each of row's terms is added times factor. With 2
     * for x and row defining x by a 3 and b -1, x goes, a gains 6, b gains -2, and 2 is returned.
     * If row.variable is absent, factor is 0, so finite coefficients scale to 0 and are ignored.
     */
    public float updateFromRow(SolverRow row, boolean updateAll) {
        float factor = this.getVariableValue(row.variable);
        this.removeVariable(row.variable, updateAll);
        SolverRow.RowVariables variables = row.variables;
        int length = variables.getSize();
        for(int i = 0; i < length; ++i) {
            SolverVariable variable = variables.getVariable(i);
            this.addVariable(variable, variables.getVariableValue(variable) * factor, updateAll);
        }
        return factor;
    }

    /**
     * Sets the coefficient to exactly amount, replacing any old value rather than adding. Only an
     * exact 0 removes the entry, with forceRemoval; there is no EPSILON check, so 0.0005 is stored
     * as is.
     */
    public final void putVariable(SolverVariable variable, float amount) {
        if (amount == 0.0f) {
            this.removeVariable(variable, true);
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[this.head] = amount;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToRow(this.cache);
            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int previous = -1;
        while(current != -1 && count < this.size) {
            // An existing entry keeps its slot and links; only the value changes and usageCount is
            // left alone.
            if (this.variableIds[current] == variable.id) {
                this.values[current] = amount;
                return;
            }
            if (this.variableIds[current] < variable.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            ++count;
        }
        // Pick a free slot: after the tail, a freed tail slot, or any freed slot
        int updateIndex = this.tail + 1;
        if (this.full) {
            updateIndex = this.tail;
            if (this.variableIds[this.tail] != -1) {
                updateIndex = this.variableIds.length;
            }
        }
        if (updateIndex >= this.variableIds.length && this.size < this.variableIds.length) {
            for(int i = 0; i < this.variableIds.length; ++i) {
                if (this.variableIds[i] == -1) {
                    updateIndex = i;
                    break;
                }
            }
        }
        if (updateIndex >= this.variableIds.length) {
            updateIndex = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = updateIndex - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[updateIndex] = variable.id;
        this.values[updateIndex] = amount;
        if (previous != -1) {
            this.nextIndices[updateIndex] = this.nextIndices[previous];
            this.nextIndices[previous] = updateIndex;
        } else {
            this.nextIndices[updateIndex] = this.head;
            this.head = updateIndex;
        }
        ++variable.usageCount;
        variable.addToRow(this.cache);
        ++this.size;
        if (!this.full) {
            ++this.tail;
        }
        // Unlike addVariable, a size that reaches the array length also sets full here.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    /**
     * Divides each coefficient in place; float division by 0 yields infinities or NaN instead of
     * throwing.
     */
    public void divideAll(float divisor) {
        int current = this.head;
        for(int count = 0; current != -1 && count < this.size; count++) {
            this.values[current] = this.values[current] / divisor;
            current = this.nextIndices[current];
        }
    }

    /**
     * Linear walk by id; an absent variable reads as 0, just like a zero coefficient.
     */
    public final float getVariableValue(SolverVariable variable) {
        int current = this.head;
        int count = 0;
        while(current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            ++count;
        }
        return 0.0f;
    }

    /**
     * Lists entries in list order as " -> value : variable" each; an empty row gives an empty
     * string.
     */
    public String toString() {
        int current = this.head;
        String s = "";
        int count = 0;
        while(current != -1 && count < this.size) {
            s = s + " -> ";
            s = s + this.values[current] + " : ";
            s = s + this.variablePool.variables[this.variableIds[current]];
            current = this.nextIndices[current];
            ++count;
        }
        return s;
    }
}
